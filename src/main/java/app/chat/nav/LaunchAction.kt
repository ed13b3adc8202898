package app.chat.nav

import android.content.Context
import androidx.navigation.NavController
import app.startup.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback launched from a route; kind 0 ends the login by restarting MainActivity signed in.
 */
class LaunchAction(
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val context: Context,
    private val container: AppContainer,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { MainRedirector.startMainActivity(context, container) }
    }
}
