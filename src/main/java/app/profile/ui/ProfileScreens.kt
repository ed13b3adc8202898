/*
 * Builds the profile and settings screen in Jetpack Compose, from a root list that swaps to a
 * named sub page, down to the small row, card and icon helpers it is assembled from. The root list
 * reads avatar, name, status, notification, privacy and connection values as lifecycle-aware state
 * from flows on the AppContainer. Toggles and taps do not change that state themselves; they
 * launch repository or container calls, and the flows feed the new values back. Logging out is a
 * two-step sequence: a confirm dialog, then a blocking progress dialog that runs the logout and
 * finally calls onLogout. A helper at the end converts an unsigned 64-bit Long to Double.
 */
@file:JvmName("ProfileScreens")

package app.profile.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import java.io.File
import kotlinx.coroutines.launch
import avatar.Avatar
import app.startup.AppContainer
import app.cache.FavoritesButtonContent
import androidx.compose.runtime.currentComposer
import app.accounts.Accounts
import app.cache.AccountScreenContent
import app.model.Account
import app.drawing.LocaleStrings
import app.prefs.NotificationSettings
import app.state.ConnectionDefaults
import app.ui3.ColorSchemeTokens

// ── Settings root with page navigation ────────────────────────────────────────
@Composable
fun nickEditor(appContainer: AppContainer, nick: String, onLogout: () -> Unit, onBack: () -> Unit, onOpenChat: (String) -> Unit, onChange: (Context) -> Unit) {
    // An empty string means the root list, and any other value names the sub page to show;
    // rememberSaveable keeps the choice across configuration changes.
    var page by rememberSaveable { mutableStateOf("") }

    // Back returns from a sub page to the root list
    BackHandler(enabled = page.isNotEmpty()) { page = "" }

    // Keyed on page, so every change of page cross-fades between the root list and the sub page
    // rather than switching instantly.
    AnimatedContent(
        targetState = page,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "page",
    ) { currentPage ->
        if (currentPage.isEmpty()) {
            // The root list opens a sub page by setting page through this lambda, and the sub page
            // returns to the root by resetting it to empty, the same as the back handler.
            settingsContent(appContainer, nick, onLogout, onBack, { page = it }, onOpenChat, onChange)
        } else {
            settingsSubPage(currentPage, appContainer, onBack = { page = "" })
        }
    }
}

@Composable
fun settingsContent(
    appContainer: AppContainer,
    nick: String,
    onLogout: () -> Unit,
    onAvatarClick: () -> Unit,
    onOpenPage: (String) -> Unit,
    onOpenChat: (String) -> Unit,
    onChange: (Context) -> Unit,
) {
    // Coroutines launched in this scope belong to the whole screen, not to a single row or dialog,
    // so they keep running when the element that started them leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // NotificationSettings() is the value shown until the repository emits its first value.
    val notificationSettings by appContainer.settingsRepository.notificationSettings.collectAsStateWithLifecycle(NotificationSettings())
    val avatarBitmap by appContainer.avatarBitmap.collectAsStateWithLifecycle()
    val avatarPath by appContainer.avatarPath.collectAsStateWithLifecycle()
    val displayName by appContainer.displayName.collectAsStateWithLifecycle()
    val status by appContainer.status.collectAsStateWithLifecycle()
    var showLogoutDialog by remember { mutableStateOf(false) }
    var isLoggingOut by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize().background(ColorSchemeTokens.outlineVariant()).statusBarsPadding().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(22.dp))
        Box(
            modifier = Modifier.size(96.dp).clip(CircleShape).clickable(onClick = onAvatarClick),
            contentAlignment = Alignment.Center,
        ) {
            // Copied into a local val so the null check can smart-cast, because a delegated state
            // property cannot be smart-cast.
            val bitmap = avatarBitmap
            if (bitmap != null) {
                Image(bitmap, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else {
                Avatar(nick, 96.dp)
            }
            // Animated avatars are drawn on top of the still frame
            if (avatarPath.endsWith(".gif")) {
                AsyncImage(model = File(avatarPath), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            }
        }
        Spacer(Modifier.height(12.dp))

        // Display name falls back to the nick, then to a generic label
        val shownName = displayName.ifEmpty { nick.ifEmpty { LocaleStrings.translate("Игрок") } }
        Text(shownName, color = ColorSchemeTokens.onSurface(), fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(2.dp))
        // The line under the name is a fixed translated label, not a value read from any flow; the
        // status flow feeds the account row below instead.
        Text(LocaleStrings.translate("в сети"), color = ColorSchemeTokens.primary(), fontSize = 14.sp)
        Spacer(Modifier.height(20.dp))

        sectionTitle(LocaleStrings.translate("Аккаунт"))
        sectionCard {
            menuItem(Icons.Filled.Person, nick, status, onAvatarClick)
        }
        // The accounts on this device (AccountScreenContent kind 4): switch, add.
        val accounts = remember { mutableStateOf<Any?>(emptyList<Account>()) }
        // Keyed on context, so collection restarts only when the context changes, and stops when
        // this screen leaves composition.
        LaunchedEffect(context) { Accounts.flow(context).collect { accounts.value = it } }
        Spacer(Modifier.height(10.dp))
        sectionCard {
            // The content object is rebuilt only when nick, scope or context changes. It is given
            // the accounts state holder rather than its value, so new account lists reach it
            // without rebuilding it.
            remember(nick, scope, context) { AccountScreenContent(accounts, nick, scope, appContainer, context) }()
        }
        Spacer(Modifier.height(10.dp))
        sectionCard {
            menuItem(Icons.Filled.Edit, LocaleStrings.translate("Профиль"), "", { onOpenPage("profile") })
        }
        Spacer(Modifier.height(10.dp))
        sectionCard {
            // The Favourites row (FavoritesButtonContent) hands its code 6: the saved messages chat.
            val openSaved = remember(onOpenChat) { object : M5.c_2 { override fun b(p1: Any?): Any? = onOpenChat("Saved") } }
            FavoritesButtonContent(1, openSaved).invoke(currentComposer, 7)
        }

        sectionTitle(LocaleStrings.translate("Уведомления и звуки"))
        sectionCard {
            // The switch shows the stored value; the tap only launches the repository write, and
            // the switch moves when the settings flow emits the new value.
            switchSetting(LocaleStrings.translate("Уведомления"), Icons.Filled.Notifications, notificationSettings.notificationsEnabled) { enabled ->
                scope.launch { appContainer.settingsRepository.setNotificationsEnabled(context, enabled) }
            }
        }

        sectionTitle(LocaleStrings.translate("Конфиденциальность"))
        sectionCard {
            // Collected inside the card's content, so only this card reads the value and
            // recomposes when it changes.
            val hideLastSeen by appContainer.hideLastSeen.collectAsStateWithLifecycle()
            switchSetting(LocaleStrings.translate("Скрывать время захода"), Icons.Filled.VisibilityOff, hideLastSeen) { hide ->
                scope.launch { appContainer.setHideLastSeen(hide) }
            }
        }
        Text(
            LocaleStrings.translate("Другие увидят «был(а) недавно» вместо точного времени. Вы тоже не будете видеть чужое время захода."),
            modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 6.dp, end = 32.dp),
            color = ColorSchemeTokens.outline(),
            fontSize = 13.sp,
        )

        sectionTitle(LocaleStrings.translate("Общие"))
        sectionCard {
            menuItem(Icons.Filled.Settings, LocaleStrings.translate("Настройки"), "", { onChange(context) })
        }

        // ConnectionDefaults.initialState is shown until the connection flow emits; the state's
        // toString() is used as the row's secondary text.
        val connectionState by appContainer.connection.state.collectAsStateWithLifecycle(ConnectionDefaults.initialState)
        Spacer(Modifier.height(18.dp))
        sectionCard {
            menuItem(Icons.Filled.Sync, LocaleStrings.translate("Подключение"), connectionState.toString(), {
                // Each tap launches a new reconnect for the current nick; earlier attempts are not
                // cancelled here.
                scope.launch { appContainer.connection.reconnect(context, nick) }
            })
        }
        Spacer(Modifier.height(18.dp))
        sectionCard {
            menuItem(Icons.AutoMirrored.Filled.ExitToApp, LocaleStrings.translate("Выйти"), "", { showLogoutDialog = true })
        }

        Text(
            "Demo Chat",
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 28.dp),
            color = ColorSchemeTokens.outline(),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
    }

    // Confirming hides this dialog and sets isLoggingOut, which replaces it with the progress
    // dialog below; cancelling or dismissing only hides it.
    if (showLogoutDialog) {
        AlertDialog(
            onDismissRequest = { showLogoutDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showLogoutDialog = false
                    isLoggingOut = true
                }) { Text(LocaleStrings.translate("Выйти")) }
            },
            dismissButton = {
                TextButton(onClick = { showLogoutDialog = false }) { Text(LocaleStrings.translate("Отмена")) }
            },
            title = { Text(LocaleStrings.translate("Выйти из аккаунта?"), color = ColorSchemeTokens.onSurface()) },
            text = { Text(LocaleStrings.translate("Вы сможете войти снова в любое время."), color = ColorSchemeTokens.onSurfaceVariant()) },
            containerColor = ColorSchemeTokens.surfaceContainer(),
        )
    }

    // Non-dismissable progress while the logout runs
    if (isLoggingOut) {
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false),
        ) {
            // The logout runs in the screen's scope, not in the effect's own coroutine. Setting
            // isLoggingOut to false removes this dialog and cancels the effect, and logout(), the
            // flag reset and onLogout() are sequenced in a coroutine that survives that
            // cancellation.
            LaunchedEffect(Unit) {
                scope.launch {
                    appContainer.logout(context)
                    isLoggingOut = false
                    onLogout()
                }
            }
            CircularProgressIndicator(color = ColorSchemeTokens.primary())
        }
    }
}

// ── UI helpers ────────────────────────────────────────────────────────────
@Composable
fun switchSetting(label: String, icon: ImageVector, checked: Boolean, modifier: Modifier = Modifier, onCheckedChange: (Boolean) -> Unit) {
    // The caller's modifier is applied first, and tapping anywhere on the row sends the inverted
    // value, the same as tapping the switch. The checked state stays with the caller, so the row
    // shows whatever value it is given next.
    Row(
        modifier = modifier.fillMaxWidth().clickable { onCheckedChange(!checked) }.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        drawIcon(icon)
        Text(label, color = ColorSchemeTokens.onSurface(), fontSize = 16.sp, modifier = Modifier.weight(1f))
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = ColorSchemeTokens.onPrimary(),
                checkedTrackColor = ColorSchemeTokens.primary(),
                uncheckedThumbColor = ColorSchemeTokens.onSurfaceVariant(),
                uncheckedTrackColor = ColorSchemeTokens.primaryContainer(),
                uncheckedBorderColor = Color.Transparent,
            ),
        )
    }
}

@Composable
fun menuItem(icon: ImageVector, label: String, value: String, onClick: (() -> Unit)? = null) {
    // The row is clickable and shows a trailing chevron only when onClick is non-null; a null
    // onClick gives a static row.
    Row(
        modifier = Modifier.fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 11.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        drawIcon(icon)
        Column(modifier = Modifier.weight(1f)) {
            // The label is cut to one line with an ellipsis, but the value text below has no line
            // limit and can wrap.
            Text(label, color = ColorSchemeTokens.onSurface(), fontSize = 16.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
            Text(value, color = ColorSchemeTokens.onSurfaceVariant(), fontSize = 13.sp)
        }
        if (onClick != null) Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = ColorSchemeTokens.outline())
    }
}

@Composable
fun sectionCard(content: @Composable () -> Unit) {
    // Padding comes before clip and background, so the card is inset 16dp from each screen edge
    // and the rounded background fills only the inset area.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape(14.dp)).background(ColorSchemeTokens.surfaceContainer()),
    ) { content() }
}

@Composable
fun sectionTitle(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 16.dp, bottom = 6.dp),
        color = ColorSchemeTokens.primary(),
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

@Composable
fun divider() {
    // The 64dp start inset is the 16dp row padding plus the 34dp icon plus the 14dp spacing used
    // by menuItem and switchSetting, so the line starts where the row labels start.
    Box(Modifier.fillMaxWidth().padding(start = 64.dp).height(0.5.dp).background(ColorSchemeTokens.outlineVariant()))
}

@Composable
fun drawIcon(icon: ImageVector) {
    // The 18dp icon sits centred in a 34dp tinted circle, leaving an 8dp margin on each side.
    Box(
        modifier = Modifier.size(34.dp).clip(CircleShape).background(ColorSchemeTokens.primaryContainer()),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = ColorSchemeTokens.primary())
    }
}

// Converts a Long holding an unsigned 64-bit value to Double
fun unsignedToDouble(value: Long): Double = (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
