package app.chat.nav

import androidx.compose.runtime.ProduceStateScope
import app.startup.AppContainer
import kotlinx.coroutines.flow.first

/**
 * Loads the nick into a produceState target. It suspends until the profile store first emits,
 * writes that nick once and then finishes, so later emissions are not picked up.
 */
class StateLoaderCoroutine(private val appState: AppContainer) : suspend (ProduceStateScope<String>) -> Unit {
    override suspend fun invoke(stateTarget: ProduceStateScope<String>) {
        val source = appState.profileStore.store
        val state = source.first()
        stateTarget.value = state.nick
    }
}
