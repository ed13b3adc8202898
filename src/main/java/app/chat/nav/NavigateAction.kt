package app.chat.nav

import android.os.Handler
import android.os.Looper
import androidx.navigation.NavController
import app.nav.graph.NavConfigFunction

/**
 * A navigation step of the graph's screens, picked by kind: the back steps of the login (0),
 * profile (1), chat (5) and group (8) routes; home's ways to the "newgroup" (2) and "newchannel"
 * (3) routes; home's way to login once logged out, with nothing left to go back to (4); back to
 * the start screen once a group is left or deleted (9).
 */
class NavigateAction(
    private val navController: NavController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> navController.navigate("newgroup")
            3 -> navController.navigate("newchannel")
            // The logout and the group jobs call back from their coroutines; navigation belongs to the main thread.
            4 -> onMain { navController.navigate("login") { NavConfigFunction(28)(this) } }
            9 -> onMain { navController.popBackStack(navController.graph.startDestinationId, false) }
            else -> onMain { navController.popBackStack() }
        }
    }

    private fun onMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
    }
}
