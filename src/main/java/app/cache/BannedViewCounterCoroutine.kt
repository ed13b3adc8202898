/*
 * Lifts the group ban on a banned view's nick through the repository and counts each successful
 * unban in shared Compose state.
 */
package app.cache

import androidx.compose.runtime.MutableState
import app.startup.AppContainer
import com.fenterio.app.data.remote.BannedView

suspend fun bannedViewCounter(
    repository: AppContainer,
    token: String,
    bannedView: BannedView,
    countState: MutableState<Number>
) {
    val result = repository.conversationRepository.setGroupMemberBan(token, bannedView.nick, false)
    // Only count successful requests
    if (result.isSuccess) {
        // toInt drops any fraction before adding one.
        countState.value = countState.value.toInt() + 1
    }
}
