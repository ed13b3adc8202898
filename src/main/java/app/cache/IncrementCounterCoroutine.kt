/*
 * Suspending block that calls setGroupPerms with adminName and userId, then adds one to counter
 * only when the result reports success. The increment throws if counter does not hold an Int.
 */
package app.cache

import N.*
import androidx.compose.runtime.MutableState
import app.startup.AppContainer
import kotlinx.coroutines.CoroutineScope

class IncrementCounterCoroutine(
    val service: AppContainer,
    val adminName: String,
    val userId: Int,
    val counter: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = service.conversationRepository.setGroupPerms(adminName, userId)
        if (result.isSuccess) {
            counter.value = counter.value as Int + 1
        }
    }
}
