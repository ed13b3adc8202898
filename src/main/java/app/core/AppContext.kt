package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import avatar.Avatar

/** Shared composables in their compiled form (composer, changed bits and `$default` mask last). */
object AppContext {
    /**
     * The round avatar of [nick], [size] dp across (the call screen's 124). The picture URL and
     * flag (mask bits 2 and 3) and the title are not drawn by the letter avatar.
     */
    @JvmStatic
    fun text(nick: String, size: Int, url: String?, flag: Boolean, title: String, composer: Composer, changed: Int, default: Int) {
        @Suppress("UNCHECKED_CAST")
        (avatar as (String, Int, Composer, Int) -> Unit).invoke(nick, size, composer, changed and 0x7e)
    }

    private val avatar: @Composable (String, Int) -> Unit = { nick, size -> Avatar(nick, size.dp) }
}
