package app.cache

import app.startup.AppContainer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The main button of [SubscriptionControls]: closes the dialog, then leaves, unsubscribes or (a
 * channel's owner) deletes through [subscribeJob]; [onDone] runs once that succeeded.
 */
class SubscriptionCallback(
    private val onDone: () -> Unit,
    private val dialog: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val container: AppContainer,
    private val groupId: String,
    private val channel: Boolean,
    private val owner: Boolean,
) : () -> Unit {
    override fun invoke() {
        dialog.value = false
        scope.launch { subscribeJob(channel, owner, container, groupId, onDone) }
    }
}
