/*
 * Clears the active session by setting an empty id, leaves editing mode, then starts a reload of
 * the session list.
 */
package app.maintenance

import androidx.compose.runtime.MutableState
import app.startup.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun sessionResetCoroutine(
    holder: AppContainer,
    editingSession: MutableState<Any?>,
    scope: CoroutineScope,
    listState: MutableState<Any?>,
    errorState: MutableState<Any?>,
) {
    holder.sessions.setActiveSession("")
    editingSession.value = false
    // launch returns at once, so the reload finishes after this function has returned.
    scope.launch { loadListsCoroutine(holder, listState, errorState) }
}
