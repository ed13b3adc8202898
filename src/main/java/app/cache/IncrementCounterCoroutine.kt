package app.cache

import N.*
import app.startup.AppContainer

class IncrementCounterCoroutine(
    val service: AppContainer,
    val adminName: String,
    val userId: Int,
    val counter: N.b0_2
) : suspend (X5.x_2) -> Unit {
    override suspend fun invoke(scope: X5.x_2) {
        val result = service.conversationRepository.setGroupPerms(adminName, userId)
        // The counter rises by one only on success; otherwise it stays unchanged.
        if (result.isSuccess) {
            counter.value = counter.value as Int + 1
        }
    }
}
