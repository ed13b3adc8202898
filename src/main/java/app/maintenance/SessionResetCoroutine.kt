package app.maintenance

import app.startup.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun sessionResetCoroutine(
    holder: AppContainer,
    editingSession: N.b0_2,
    scope: CoroutineScope,
    listState: N.b0_2,
    errorState: N.b0_2,
) {
    holder.sessions.setActiveSession("")
    editingSession.value = false
    // Launched in scope rather than awaited; the function returns before the list reloads.
    scope.launch { loadListsCoroutine(holder, listState, errorState) }
}
