package app.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.cache.GroupScreens
import app.startup.AppContainer

// The group and channel screens of the navigation graph (ScreenBuilder kind 0) are GroupScreens'.
// The profile screen is missing from the tree; until its job brings it, its route shows its title
// and a way back.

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

@Composable
fun ProfileScreen(entry: NavBackStackEntry, container: AppContainer, navController: NavController, onBack: (String) -> Unit) =
    PendingScreen(navController, entry.arguments?.getString("peer").orEmpty())

@Composable
private fun PendingScreen(navController: NavController, title: String) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { navController.popBackStack() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        Text(title)
    }
}
