/*
 * Wraps a group avatar upload as a suspending function of a CoroutineScope, so it can be launched
 * directly; invoking it runs avatarUpload with the arguments given at construction.
 */
package app.profile

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.cache.avatarUpload
import app.startup.AppContainer
import kotlinx.coroutines.CoroutineScope

/** A picked group avatar's upload (ChatActionsLambda kind 3): avatarUpload with the launch's arguments. */
class UploadImageCoroutine(
    private val store: AppContainer,
    private val id: String,
    private val context: Context,
    private val uri: Uri,
    private val uploads: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast is unchecked, so the state's element type is not verified here.
        avatarUpload(store, id, context, uri, uploads as MutableState<Int>)
    }
}
