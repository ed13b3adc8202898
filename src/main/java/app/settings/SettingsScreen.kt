package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.chat2.ChatScreenLambda
import app.chat2.SettingsScreenLambda
import app.drawing.LocaleStrings
import app.maintenance.SettingsCard
import app.maintenance.dataAndMemoryScreen
import app.maintenance.devicesScreen
import app.maintenance.topBarWithBack
import app.model.UiSettings
import app.prefs.NotificationSettings
import app.startup.AppContainer
import kotlinx.coroutines.flow.first

/**
 * The settings: the root list (SettingsScreenLambda kind 5: theme, appearance, devices, data and
 * memory, language, about) with the notifications card (ChatScreenLambda's last kind) and the
 * privacy card (SettingsScreenLambda kind 4) under it, and the pages its rows open by code
 * (7 appearance: ChatScreenLambda kind 3, 8 devices, 9 data and memory). Back returns from a page
 * to the root.
 */
@Composable
fun SettingsScreen(container: AppContainer, onBack: () -> Unit) {
    var page by rememberSaveable { mutableIntStateOf(0) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    BackHandler(enabled = page != 0) { page = 0 }
    when (page) {
        7 -> {
            // The stored text size, read once when the page opens; the pattern as stored, kept in sync.
            val textSize = remember { N.e0_2(mutableFloatStateOf(16f)) }
            val pattern = remember { mutableStateOf<Any?>(UiSettings()) }
            LaunchedEffect(Unit) {
                textSize.floatValue = container.settings.flow.first().fontScale
                container.settings.uiSettings.collect { pattern.value = it }
            }
            topBarWithBack(LocaleStrings.translate("Оформление"), { page = 0 }) {
                ChatScreenLambda(pattern, textSize, scope, container).invoke(currentComposer, 7)
            }
        }
        8 -> devicesScreen(container) { page = 0 }
        9 -> dataAndMemoryScreen { page = 0 }
        else -> {
            val notifications = remember { mutableStateOf<Any?>(NotificationSettings()) }
            LaunchedEffect(Unit) { container.settings.notificationSettings.collect { notifications.value = it } }
            topBarWithBack(LocaleStrings.translate("Настройки"), onBack) {
                SettingsScreenLambda({ code: Any? -> page = code as Int }, 5, context).invoke(currentComposer, 7)
                SettingsCard {
                    ChatScreenLambda(scope, container, notifications, context, 5).invoke(currentComposer, 7)
                }
                SettingsCard {
                    SettingsScreenLambda(container, 4, scope).invoke(currentComposer, 7)
                }
            }
        }
    }
}
