package app.cache

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui3.ColorSchemeTokens

/**
 * Small pieces shared by the group and channel screens: list dividers and the selection mark of
 * option rows.
 */
object GroupScreens {

    /** A hairline across the row, starting [indent] dp in (past an icon or avatar column). */
    @Composable
    fun Divider(indent: Int) {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(start = indent.dp)
                .height(0.5.dp)
                .background(ColorSchemeTokens.muted().copy(alpha = 0.25f)),
        )
    }

    /**
     * [Divider] in its compiled form (composer, changed bits and the default mask last), as the
     * compiled group contents call it: bit 0 of [default] takes the default indent of 0.
     */
    fun Divider(indent: Float, composer: Composer, changed: Int, default: Int) {
        val start = if (default and 1 != 0) 0 else indent.toInt()
        @Suppress("UNCHECKED_CAST")
        (divider as (Int, Composer, Int) -> Unit).invoke(start, composer, 0)
    }

    private val divider: @Composable (Int) -> Unit = { indent -> Divider(indent) }

    /** An empty list, read by the compiled group parts when they first touch this class. */
    @JvmField
    val emptyList: List<Any?> = emptyList()

    /** Whether [flags] (a member's admin rights) has the bit [flag]. */
    @JvmStatic
    fun hasFlag(flags: Int, flag: Int): Boolean = flags and flag != 0

    /**
     * The admin rights, each a bit of a member's rights and its label, in the order the rights
     * editor lists them (4 lets an admin restrict and remove members, 8 add them, 32 appoint
     * admins; 63 is every right).
     */
    @JvmField
    val permissionItems: List<Pair<Int, String>> = listOf(
        1 to "Изменять профиль группы",
        2 to "Удалять сообщения",
        4 to "Ограничивать и исключать участников",
        8 to "Добавлять участников",
        16 to "Закреплять сообщения",
        32 to "Назначать администраторов",
    )

    /** A channel's public link: 4 to 32 Latin letters, digits or underscores. */
    val usernamePattern = Regex("^[A-Za-z0-9_]{4,32}$")

    /** The round mark of an option row: filled with a tick when [selected], a ring otherwise. */
    @Composable
    fun SelectionMark(selected: Boolean) {
        if (selected) {
            Box(
                Modifier.size(22.dp).clip(CircleShape).background(ColorSchemeTokens.accent()),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Filled.Check, null, Modifier.size(16.dp), ColorSchemeTokens.onAccent())
            }
        } else {
            Box(Modifier.size(22.dp).border(2.dp, ColorSchemeTokens.muted(), CircleShape))
        }
    }
}
