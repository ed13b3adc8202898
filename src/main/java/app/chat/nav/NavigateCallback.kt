package app.chat.nav

import androidx.navigation.NavController

/**
 * A navigation step that takes a nick or a group id: someone's profile from home (1), the chat
 * (2) and the group page (6); the group page of a chat (3).
 */
class NavigateCallback(
    private val navController: NavController,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            3 -> navController.navigate("group/$value")
            else -> navController.navigate("profile/$value")
        }
    }
}
