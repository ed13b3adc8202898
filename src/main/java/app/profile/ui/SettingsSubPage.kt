package app.profile.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import app.startup.AppContainer
import app.ui2.UserProfileScreen
import kotlinx.coroutines.flow.first

/**
 * A sub page of the profile root, as settingsContent opens it by name: "profile" is the own
 * profile (avatar, name, bio) of the signed-in nick. [onBack] returns to the root list.
 */
@Composable
fun settingsSubPage(page: String, appContainer: AppContainer, onBack: () -> Unit) {
    val nick by produceState("", appContainer) { value = appContainer.session.store.first().nick }
    when (page) {
        "profile" -> if (nick.isNotEmpty()) UserProfileScreen(appContainer, nick, onBack)
    }
}
