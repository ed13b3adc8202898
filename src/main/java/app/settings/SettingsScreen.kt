package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.chat2.SettingsScreenLambda
import app.drawing.LocaleStrings
import app.maintenance.SettingsCard
import app.maintenance.appearanceScreen
import app.maintenance.dataAndMemoryScreen
import app.maintenance.devicesScreen
import app.maintenance.topBarWithBack
import app.startup.AppContainer

/**
 * The settings: the root list (SettingsScreenLambda kind 5: theme, appearance, devices, data and
 * memory, language, about) with the privacy card (kind 4) under it, and the pages its rows open by
 * code (7 appearance, 8 devices, 9 data and memory). Back returns from a page to the root.
 */
@Composable
fun SettingsScreen(container: AppContainer, onBack: () -> Unit) {
    var page by rememberSaveable { mutableIntStateOf(0) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    BackHandler(enabled = page != 0) { page = 0 }
    when (page) {
        7 -> appearanceScreen(container) { page = 0 }
        8 -> devicesScreen(container) { page = 0 }
        9 -> dataAndMemoryScreen { page = 0 }
        else -> topBarWithBack(LocaleStrings.translate("Настройки"), onBack) {
            SettingsScreenLambda({ code: Any? -> page = code as Int }, 5, context).invoke(currentComposer, 7)
            SettingsCard {
                SettingsScreenLambda(container, 4, scope).invoke(currentComposer, 7)
            }
        }
    }
}
