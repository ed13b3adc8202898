package app.cache

import app.chat.ui.FriendsListLambda
import app.chat.nav.StateSetter
import app.chat.ui.AudioRecorderAction
import app.imagecrop.acceptLinkSlug
import K.composable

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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.sp
import app.drawing.LocaleStrings
import app.startup.AppContainer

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
        composable<(Int, Composer, Int) -> Unit>(divider).invoke(start, composer, 0)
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

    /** The permission items under the name the compiled dialog callbacks read. */
    @JvmField
    val entries: List<Pair<Int, String>> = permissionItems

    /** state.value = value: the setter of a remembered Boolean in the group dialogs. */
    @JvmStatic
    fun setFlag(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /** state.value = value: the setter of a remembered toggle in the group dialogs. */
    @JvmStatic
    fun setToggle(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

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

    /** A small caption over a group of fields or rows. */
    @Composable
    @JvmStatic
    fun SectionLabel(text: String) {
        Text(
            text,
            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 6.dp),
            color = ColorSchemeTokens.muted(),
            fontSize = 13.sp,
        )
    }

    /**
     * The public-link field of a channel, [text] being the link typed so far, and under it what
     * the check ([usernameCheck]) found for it.
     */
    @Composable
    @JvmStatic
    fun ChannelLinkStatus(text: String, status: LinkFieldState, onChange: (String) -> Unit) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            OutlinedTextField(
                value = text,
                // Letters, digits and underscores only, at most 32 (TextSanitizer).
                onValueChange = { acceptLinkSlug(it, onChange) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                label = { Text(LocaleStrings.translate("Ссылка канала")) },
            )
            Row(Modifier.padding(top = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                if (status == LinkFieldState.Checking) {
                    CircularProgressIndicator(Modifier.size(14.dp), color = ColorSchemeTokens.muted(), strokeWidth = 2.dp)
                } else {
                    animatedTextContent(
                        when (status) {
                            LinkFieldState.Empty -> LocaleStrings.translate("Вступают только по ссылке-приглашению")
                            LinkFieldState.Bad -> LocaleStrings.translate("Ссылка недействительна")
                            LinkFieldState.Taken -> LocaleStrings.translate("Эта ссылка уже занята.")
                            else -> LocaleStrings.translate("Его найдут по ссылке app.example/channel/…")
                        },
                        color = when (status) {
                            LinkFieldState.Bad, LinkFieldState.Taken -> ColorSchemeTokens.danger()
                            else -> ColorSchemeTokens.muted()
                        },
                    )
                }
            }
        }
    }

    /**
     * A round icon button of the group screens: filled with the accent when [selected]; dimmed
     * and deaf to taps when not [enabled].
     */
    @Composable
    @JvmStatic
    fun ToggleIcon(icon: ImageVector, selected: Boolean, enabled: Boolean, modifier: Modifier, onClick: () -> Unit) {
        Box(
            modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(if (selected) ColorSchemeTokens.accent() else ColorSchemeTokens.muted().copy(alpha = 0.14f))
                .clickable(enabled = enabled, onClick = onClick)
                .alpha(if (enabled) 1f else 0.4f),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, null, Modifier.size(22.dp), if (selected) ColorSchemeTokens.onAccent() else ColorSchemeTokens.textPrimary())
        }
    }

    /** The top bar of the create screens: Back and the screen's title. */
    @Composable
    private fun CreateTopBar(title: String, onBack: () -> Unit) {
        Row(Modifier.fillMaxWidth().statusBarsPadding().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, LocaleStrings.translate("Назад"), tint = ColorSchemeTokens.textPrimary())
            }
            Text(title, color = ColorSchemeTokens.textPrimary(), fontSize = 20.sp)
        }
    }

    /**
     * New group: its name, then Done creates it ([leaveGroupAction]) and hands the new group's id
     * to [onCreated].
     */
    @Composable
    @JvmStatic
    fun CreateGroupScreen(container: AppContainer, onBack: () -> Unit, onCreated: (String) -> Unit) {
        val scope = rememberCoroutineScope()
        val title = remember { mutableStateOf<Any?>("") }
        val busy = remember { mutableStateOf(false) }
        Column(Modifier.fillMaxSize()) {
            CreateTopBar(LocaleStrings.translate("Группа"), onBack)
            OutlinedTextField(
                value = title.value as String,
                // At most 64 characters (StateSetter kind 21).
                onValueChange = StateSetter(21, title),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                singleLine = true,
                label = { Text(LocaleStrings.translate("Название группы")) },
            )
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.weight(1f))
                if (busy.value) {
                    CircularProgressIndicator(Modifier.size(24.dp), color = ColorSchemeTokens.accent(), strokeWidth = 2.5.dp)
                } else {
                    TextButton(
                        // Busy, then the create (AudioRecorderAction type 3).
                        onClick = { AudioRecorderAction(scope, busy, container, title, onCreated).invoke() },
                        enabled = (title.value as String).isNotBlank(),
                    ) { Text(LocaleStrings.translate("Готово")) }
                }
            }
        }
    }

    /**
     * New channel: name, description, public or private, and for a public one its link, checked as
     * it is typed ([usernameCheck]). Done creates it ([SaveSettingsAction]); the new channel's id
     * goes to [onCreated].
     */
    @Composable
    @JvmStatic
    fun CreateChannelScreen(container: AppContainer, onBack: () -> Unit, onCreated: (String) -> Unit) {
        val scope = rememberCoroutineScope()
        val name = remember { mutableStateOf<Any?>("") }
        val about = remember { mutableStateOf<Any?>("") }
        val link = remember { mutableStateOf<Any?>("") }
        val isPublic = remember { mutableStateOf<Any?>(false) }
        val error = remember { mutableStateOf<Any?>("") }
        val saving = remember { mutableStateOf<Any?>(false) }
        val linkStatus = remember { mutableStateOf(LinkFieldState.Empty) }
        val slug = link.value as String
        LaunchedEffect(slug) { usernameCheck(slug, "", container, "", linkStatus) }
        // The form scrolls: on a small screen (or with the keyboard up) Done is below the fold.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            CreateTopBar(LocaleStrings.translate("Канал"), onBack)
            OutlinedTextField(
                value = name.value as String,
                onValueChange = StateSetter(24, name),
                modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp),
                singleLine = true,
                label = { Text(LocaleStrings.translate("Название")) },
            )
            OutlinedTextField(
                value = about.value as String,
                onValueChange = StateSetter(25, about),
                modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp),
                label = { Text(LocaleStrings.translate("Описание")) },
            )
            // Public or private (FriendsListLambda kind 2); a public channel's link (GroupPanelLambda
            // kind 1: an edit clears the error).
            FriendsListLambda(2, isPublic)(null)
            if (isPublic.value == true) {
                GroupPanelLambda(linkStatus.value, link, error)(Unit)
            }
            val message = error.value as String?
            if (!message.isNullOrEmpty()) {
                animatedTextContent(message, ColorSchemeTokens.danger())
            }
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.weight(1f))
                if (saving.value == true) {
                    CircularProgressIndicator(Modifier.size(24.dp), color = ColorSchemeTokens.accent(), strokeWidth = 2.5.dp)
                } else {
                    val canCreate = (name.value as String).isNotBlank() &&
                        (isPublic.value != true || linkStatus.value == LinkFieldState.Free)
                    val create = remember(container, onCreated) {
                        SaveSettingsAction(scope, saving, container, name, about, link, isPublic, CreatedCallback(onCreated), error)
                    }
                    TextButton(onClick = { create.invoke() }, enabled = canCreate) { Text(LocaleStrings.translate("Готово")) }
                }
            }
        }
    }

    /** Hands the new channel's id on to the screen's callback, in the form SaveSettingsAction keeps. */
    private class CreatedCallback(private val onCreated: (String) -> Unit) : M5.c_2 {
        override fun b(p1: Any?): Any? = onCreated(p1 as String)
    }
}

/** The state of a channel's link field: the status [usernameCheck] writes. */
typealias LinkFieldState = UsernameStatus
