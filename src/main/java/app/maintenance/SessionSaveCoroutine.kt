package app.maintenance

import app.startup.AppContainer
import com.fenterio.app.data.remote.SessionView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun sessionSaveCoroutine(
    holder: AppContainer,
    session: SessionView,
    viewingSession: N.b0_2,
    scope: CoroutineScope,
    listState: N.b0_2,
    errorState: N.b0_2,
) {
    holder.sessions.setActiveSession(session.id)
    viewingSession.value = null
    // Launched, not awaited, so this returns before the list refreshes.
    scope.launch { loadListsCoroutine(holder, listState, errorState) }
}
