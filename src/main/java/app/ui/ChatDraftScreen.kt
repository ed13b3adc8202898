package app.ui

import androidx.compose.runtime.Composable
import app.screens.HomeScreen
import app.startup.AppContainer

/**
 * The home route's screen as DestinationContent kind 1 calls it: the own name (empty until the
 * profile has loaded), someone's profile, the create-group route, a message found (chat and id),
 * the create-channel route, the way back to login once logged out, and a chat. It is app.screens'
 * HomeScreen.
 */
@Composable
fun ChatDraftScreen(
    container: AppContainer,
    name: String,
    openProfile: (String) -> Unit,
    newGroup: () -> Unit,
    jump: (String, Long) -> Unit,
    newChannel: () -> Unit,
    onLogout: () -> Unit,
    openChat: (String) -> Unit,
) = HomeScreen(container, name, openProfile, newGroup, jump, newChannel, onLogout, openChat)
