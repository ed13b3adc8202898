/*
 * Opens a chat or group screen from a peer or id string, with each kind choosing how the back
 * stack is handled.
 */
package app.chat.nav

import androidx.navigation.NavController

class RouteHandler(
    private val graph: NavController,
    private val kind: Int,
) : (String) -> Unit {

    override fun invoke(s: String) {
        when (kind) {
            0 -> {
                // Going back is enough when the previous screen is already the chat with this peer.
                val previous = graph.previousBackStackEntry
                if (previous != null && previous.destination.route == "chat/{peer}?jump={jump}") {
                    // Case is ignored, so "Bob" matches a previous peer of "bob"; a missing peer
                    // argument never matches.
                    if (previous.arguments?.getString("peer").equals(s, ignoreCase = true)) {
                        graph.popBackStack()
                        return
                    }
                }
                graph.navigate("chat/$s?jump=0") { launchSingleTop = true }
            }
            1 -> graph.navigate("chat/$s?jump=0");
            2 -> graph.navigate("chat/$s?jump=0") { launchSingleTop = true };
            3 -> graph.navigate("group/$s");
            // Kind 4 removes chats and everything above it, while kind 5 keeps chats and also sets
            // launchSingleTop.
            4 -> graph.navigate("chat/$s?jump=0") { popUpTo("chats") { inclusive = true } };
            5 -> graph.navigate("chat/$s?jump=0") {
                this.launchSingleTop = true;
                popUpTo("chats") { inclusive = false };
            };
            else -> graph.navigate("chat/$s?jump=0");
        }
    }
}
