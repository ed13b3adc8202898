/*
 * Writes the given bio into the profile preferences store under BIO when invoked, replacing any
 * bio saved before.
 */
package app.data

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.startup.AppContainer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Background block that stores the own profile's bio locally.
 */
class LoadNicknameAction(
    private val holder: AppContainer,
    private val bio: String,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The container's app must be an Application or the cast throws; edit suspends until the
        // write is done.
        ContextUtils.profileStore(holder.app as Application).edit { it[BIO] = bio }
    }

    companion object {
        val BIO = stringPreferencesKey("bio")
    }
}
