/*
 * Holds the chat screen's state as flows: the archive is loaded once and cached in viewModelScope,
 * while the query, the two search result lists and the error text are public MutableStateFlows
 * that helpers such as MessageLoader write directly. The UI reads each through its read-only
 * StateFlow twin, and reset returns all of them to empty.
 */
package app.chat2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ConversationRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class ChatViewModel(
    repo: ConversationRepository,
    drafts: DraftStore,
) : ViewModel() {
    val repository = repo
    val draftsFlow = drafts.draftsFlow
    /**
     * Despite its name, this is the repository's state, not anything from DraftStore.
     */
    val draftsState = repo.state
    /**
     * The archive is read once per upstream start, and stateIn keeps it for 5000 ms after the last
     * subscriber leaves. Until the first load finishes, readers see an empty list.
     */
    val messagesFlow = flow { emit(repo.loadArchive()) }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())
    val queryState = MutableStateFlow("")
    val queryFlow: StateFlow<String> = queryState.asStateFlow()
    // Результаты первой выборки поиска.
    val sendingState = MutableStateFlow<List<Any?>>(emptyList())
    val sendingFlow: StateFlow<List<Any?>> = sendingState.asStateFlow()
    // Текст ошибки последнего запроса; null — ошибки нет.
    val errorState = MutableStateFlow<String?>(null)
    val errorFlow: StateFlow<String?> = errorState.asStateFlow()
    // Результаты второй выборки поиска.
    val sessionState = MutableStateFlow<List<Any?>>(emptyList())
    val sessionFlow: StateFlow<List<Any?>> = sessionState.asStateFlow()

    /**
     * reset cancels this job. Nothing in this class assigns it.
     */
    var pendingJob: Job? = null

    /**
     * Clears the query, both result lists and the error, then cancels any pending search job.
     */
    fun reset() {
        queryState.value = ""
        sendingState.value = emptyList()
        sessionState.value = emptyList()
        errorState.value = null
        pendingJob?.cancel()
    }

    /** Clears the chat's history with [nick], for both sides when [forBoth] (home's clear-history confirm). */
    suspend fun updateChat(nick: String, forBoth: Boolean) = repository.clearChat(nick, forBoth)
}
