package app.maintenance

import androidx.compose.runtime.MutableState
import app.startup.AppContainer

/** Loads the list into [listState] and sets [errorState] to whether loading failed. */
suspend fun loadListsCoroutine(
    holder: AppContainer,
    listState: MutableState<Any?>,
    errorState: MutableState<Any?>,
) {
    holder.sessions.fetchSessions()
        .onSuccess { list ->
            listState.value = list
            // Set only on success; on failure the previous list stays in listState.
            errorState.value = false
        }
        .onFailure {
            errorState.value = true
        }
}
