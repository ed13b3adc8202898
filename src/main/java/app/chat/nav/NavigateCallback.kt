package app.chat.nav

import androidx.navigation.NavController
import app.nav.graph.NavConfigFunction

/**
 * A navigation step that takes a nick or a group id: someone's profile from home (1), the chat
 * (2) and the group page (6); the group page of a chat (3); the chat a profile writes to, in the
 * profile's place (0).
 */
class NavigateCallback(
    private val navController: NavController,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> navController.navigate("chat/$value?jump=0") { NavConfigFunction(20)(this) }
            3 -> navController.navigate("group/$value")
            else -> navController.navigate("profile/$value")
        }
    }
}
