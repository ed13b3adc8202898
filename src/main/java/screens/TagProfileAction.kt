package screens

import androidx.navigation.NavController
import app.startup.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * A tapped "#name": the server resolves the channel name to its chat, which then opens; a name
 * that is not a channel opens nothing.
 */
class TagProfileAction(
    private val container: AppContainer,
    private val tag: String,
    private val navController: NavController,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val peer = container.conversationRepository.resolveChannel(tag.removePrefix("#")).getOrNull()
        // Navigation belongs to the main thread, whichever thread the request came back on.
        if (peer != null) withContext(Dispatchers.Main.immediate) { navController.navigate("chat/$peer?jump=0") }
    }
}
