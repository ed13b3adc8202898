package app.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.cache.GroupScreens
import app.startup.AppContainer

// The group and channel screens of the navigation graph (ScreenBuilder kind 0) are GroupScreens';
// the profile route's is app.ui2's ProfileScreen.

@Composable
fun NewGroupScreen(container: AppContainer, navController: NavController) =
    GroupScreens.CreateGroupScreen(container, { navController.popBackStack() }, { id -> openCreated(navController, id) })

@Composable
fun NewChannelScreen(container: AppContainer, navController: NavController) =
    GroupScreens.CreateChannelScreen(container, { navController.popBackStack() }, { id -> openCreated(navController, id) })

@Composable
fun GroupScreen(entry: NavBackStackEntry, container: AppContainer, navController: NavController, openChat: (String) -> Unit) =
    GroupScreens.GroupDetailScreen(
        container,
        entry.arguments?.getString("id").orEmpty(),
        { navController.popBackStack() },
        // Left or deleted: its chat is gone too, so back to the start screen.
        { navController.popBackStack(navController.graph.startDestinationId, false) },
        openChat,
        { nick -> navController.navigate("profile/$nick") },
    )

/** A new group or channel was created: the create screen gives way to its chat. */
private fun openCreated(navController: NavController, id: String) {
    navController.popBackStack()
    navController.navigate("chat/$id?jump=0")
}

/** Someone's profile (app.ui2's): back pops it, writing a message opens the chat with them. */
@Composable
fun ProfileScreen(entry: NavBackStackEntry, container: AppContainer, navController: NavController, onBack: (String) -> Unit) {
    val peer = entry.arguments?.getString("peer").orEmpty()
    app.ui2.ProfileScreen(container, peer, { navController.popBackStack() }, { onBack(peer) })
}
