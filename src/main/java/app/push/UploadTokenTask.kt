/*
 * Uploads a new messaging token once a cookie exists.
 */
package app.push

import app.startup.AppContainer
import kotlinx.coroutines.flow.first

internal suspend fun uploadTokenTask(app: AppContainer, token: String) {
    // first with a predicate suspends until a non-empty cookie is emitted.
    val cookie = app.storage.cookie.first { it.value.isNotEmpty() }.value
    app.api.registerPushToken(cookie, token, clear = false)
}
