/*
 * Scrolls the list to the given item with scroll offset -240 and stores the message id as the
 * timestamp state. It then launches ResetTimerCoroutine in the view model scope without waiting
 * for it.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import u.*

suspend fun setIdAndLaunchCoroutine(
    cache: LazyListState,
    index: Int,
    viewModel: ChatViewModel,
    messageId: Long
) {
    cache.scrollToItem(index, -240)
    val messageKey: Long = messageId
    viewModel._timestampState.value = messageKey
    viewModel.viewModelScope.launch { ResetTimerCoroutine(viewModel, messageId) }
}
