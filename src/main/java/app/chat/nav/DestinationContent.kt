/*
 * Renders one of several screens from untyped constructor arguments, casting owner, navigator and
 * extra to the types the selected kind needs. If kind and arguments do not match, composition
 * fails with ClassCastException. Navigation callbacks are built from NavigateAction,
 * NavigateCallback and ChatJumpNavigation with fixed kind numbers. They are remembered per
 * NavController, so recompositions reuse the same instances.
 */
package app.chat.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.login.Denied
import app.login.EnterNickState
import app.login.LoginUiState
import app.login.LoginViewModel
import app.login.ShowCodeState
import app.login.SuccessState
import app.startup.AppContainer
import app.ui.ChatDraftScreen
import app.ui.DeniedScreen
import app.ui.EnterNickScreen
import app.ui.GroupDetailScreen
import app.ui2.ProfileScreen
import app.ui.ShowCodeScreen
import app.ui.SuccessScreen

/**
 * Content for several destinations; [kind] selects which one. Kinds 0 to 2 are navigation
 * destinations reading their arguments from a [NavBackStackEntry], any other kind renders
 * the current [LoginUiState].
 */
class DestinationContent(
    private val owner: Any?,
    private val navigator: Any?,
    private val extra: Any?,
    private val kind: Int,
) : @Composable (AnimatedContentScope, Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        argument: Any,
    ) {
        when (kind) {
            0 -> {
                val entry = argument as NavBackStackEntry
                // A missing peer argument leaves the destination empty.
                val peer = entry.arguments?.getString("peer") ?: return
                val navController = navigator as NavController
                val onStories = remember(navController) { NavigateAction(navController, 1) }
                val onAction = extra as (String) -> Unit
                // Rebuilt when the callback or the peer changes, so it binds the peer currently
                // shown.
                val onSlug = remember(onAction, peer) { BoundCallback(0, peer, onAction) }
                ProfileScreen(owner as AppContainer, peer, onStories, onSlug)
            }
            1 -> {
                val appState = owner as AppContainer
                // Remembered per appState so produceState gets a stable producer; s stays "" until
                // the producer has read the first profile and written its nick.
                val producer = remember(appState) { StateLoaderCoroutine(appState) }
                val s = produceState("", producer).value
                val navController = navigator as NavController
                val onChat = remember(navController) { NavigateCallback(navController, 1) }
                val onContacts = remember(navController) { NavigateAction(navController, 2) }
                // The find action navigates to chat/<peer>?jump=<id> through ChatJumpNavigation
                // kind 0.
                val onFind = remember(navController) { ChatJumpNavigation(navController, 0) }
                val onChannel = remember(navController) { NavigateAction(navController, 3) }
                val onOpen = remember(navController) { NavigateAction(navController, 4) }
                ChatDraftScreen(
                    appState,
                    s,
                    onChat,
                    onContacts,
                    onFind,
                    onChannel,
                    onOpen,
                    extra as (String) -> Unit,
                )
            }
            2 -> {
                val entry = argument as NavBackStackEntry
                // A group id is required; without it nothing is composed.
                val id = entry.arguments?.getString("id") ?: return
                val navController = navigator as NavController
                val onBack = remember(navController) { NavigateAction(navController, 8) }
                val onMembers = remember(navController) { NavigateAction(navController, 9) }
                val onKick = remember(navController) { NavigateCallback(navController, 6) }
                GroupDetailScreen(
                    owner as AppContainer,
                    id,
                    onBack,
                    onMembers,
                    extra as (String) -> Unit,
                    onKick,
                )
            }
            else -> {
                // Reading value during composition subscribes to the state, so this branch
                // recomposes and switches screens whenever the login state changes.
                val ui = (extra as MutableState<*>).value as LoginUiState
                val viewModel = owner as LoginViewModel
                when (ui) {
                    is EnterNickState -> EnterNickScreen(ui, viewModel)
                    is ShowCodeState -> ShowCodeScreen(ui, viewModel)
                    is SuccessState -> SuccessScreen(ui, navigator as () -> Unit)
                    is Denied -> {
                        // The bound reference is remembered per viewModel, and DeniedScreen's back
                        // action calls cancelSubmission on it.
                        val onBack = remember(viewModel) { viewModel::cancelSubmission }
                        DeniedScreen(onBack)
                    }
                }
            }
        }
    }
}
