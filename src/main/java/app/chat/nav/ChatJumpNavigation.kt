/*
 * Navigates to the chat route for a peer with a message to jump to: peer "bob" and id 42 build
 * "chat/bob?jump=42".
 */
package app.chat.nav

import androidx.navigation.NavController

class ChatJumpNavigation(
    private val navController: NavController,
    private val kind: Int,
) : (String, Long) -> Unit {
    override fun invoke(peer: String, messageId: Long) {
        // Both kinds build the same route.
        when (kind) {
            0 -> {
                val query = "chat/" + (peer + "?jump=" + messageId)
                navController.navigate(query)
            }
            else -> {
                val query = "chat/" + (peer + "?jump=" + messageId)
                navController.navigate(query)
            }
        }
    }
}
