/*
 * Sets the produced state once from the first session value, so later session changes do not
 * update it.
 */
package app.startup

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.first

class StateUpdater(
    private val container: AppContainer
) {

    suspend fun update(state: ProduceStateScope<Boolean?>) {
        state.value = container.session.store.first().isLoggedIn
    }
}
