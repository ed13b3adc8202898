/*
 * Makes the given session active by its id and clears the viewed session by setting it to null. It
 * then reloads the session list on the given scope.
 */
package app.maintenance

import androidx.compose.runtime.MutableState
import app.startup.AppContainer
import com.fenterio.app.data.remote.SessionView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun sessionSaveCoroutine(
    holder: AppContainer,
    session: SessionView,
    viewingSession: MutableState<Any?>,
    scope: CoroutineScope,
    listState: MutableState<Any?>,
    errorState: MutableState<Any?>,
) {
    holder.sessions.setActiveSession(session.id)
    viewingSession.value = null
    // The reload runs in its own coroutine, and a failed fetch result sets errorState inside
    // loadListsCoroutine.
    scope.launch { loadListsCoroutine(holder, listState, errorState) }
}
