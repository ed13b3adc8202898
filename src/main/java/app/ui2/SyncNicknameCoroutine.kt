/*
 * Applies the new bio locally through a background LoadNicknameAction, then sends it with setBio
 * only when the session value is non-empty. The local change therefore stands without a session or
 * when the request fails.
 */
package app.ui2

import android.app.Application
import app.data.ContextUtils
import app.data.LoadNicknameAction
import app.util.NameValuePair
import app.startup.AppContainer
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState

suspend fun syncNickname(container: AppContainer, newBio: String, sessionState: MutableState<Any?>) {
    val appHolder = container.appHolder
    val dispatcher = ContextUtils.backgroundContext(appHolder.app as Application)
    withContext(dispatcher, LoadNicknameAction(appHolder, newBio, null))
    val bio = (sessionState.value as NameValuePair).value
    if (bio.length > 0) {
        container.api.setBio(bio, newBio)
    }
}
