/*
 * Runs one add-member request for a friend and turns the result into a counter increase and a
 * status message. It implements the suspend function type taking a CoroutineScope, so it can be
 * passed wherever such a block is expected.
 */
package app.cache

import androidx.compose.runtime.MutableState

import app.startup.AppContainer
import app.drawing.translateFormat as string
import i18n.tr

import com.fenterio.app.data.remote.FriendView

import kotlinx.coroutines.CoroutineScope

/**
 * Adds [friend] to the group and reports the outcome through [errorMessage].
 */
class AddFriendSuspendLambda(
    val repository: AppContainer,
    val userName: String,
    val friend: FriendView,
    val addedCount: MutableState<Int>,
    val errorMessage: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = repository.conversationRepository.addGroupMember(userName, friend.nick)
        if (result.isSuccess) {
            // Read, then write: for example, a count of 2 becomes 3 after one successful add.
            addedCount.value = addedCount.value + 1
            errorMessage.value = string("%s \u0432 \u0433\u0440\u0443\u043f\u043f\u0435", friend.title)
        }
        if (result.exceptionOrNull() != null) {
            errorMessage.value = tr("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0434\u043e\u0431\u0430\u0432\u0438\u0442\u044c")
        }
    }
}
