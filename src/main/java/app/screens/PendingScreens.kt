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
import app.startup.AppContainer

// The group, channel and profile screens of the navigation graph (ScreenBuilder kind 0) are
// missing from the tree; until their jobs bring them, each route shows its title and a way back.

@Composable
fun NewGroupScreen(container: AppContainer, navController: NavController) = PendingScreen(navController, "Новая группа")

@Composable
fun NewChannelScreen(container: AppContainer, navController: NavController) = PendingScreen(navController, "Новый канал")

@Composable
fun GroupScreen(entry: NavBackStackEntry, container: AppContainer, navController: NavController, openChat: (String) -> Unit) =
    PendingScreen(navController, entry.arguments?.getString("id").orEmpty())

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
