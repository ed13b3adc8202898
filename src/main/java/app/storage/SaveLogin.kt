/*
 * Stores a successful login as a preferences edit: the instance is passed as the block of a data
 * store's edit, and it sets the nick and token keys.
 */
package app.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.session.AppHolder
import kotlin.coroutines.Continuation

/**
 * Edit block that saves a successful login: the nick and its session token.
 */
class SaveLogin(
    private val session: AppHolder,
    private val nick: String,
    private val token: String,
    private val completion: Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {
    /**
     * Both values are written in one edit, so they commit or fail together.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[NICK] = nick
        preferences[TOKEN] = token
    }

    /**
     * AppContainer.logout removes these same two keys from the session store when signing out.
     */
    companion object {
        val NICK = stringPreferencesKey("nick")
        val TOKEN = stringPreferencesKey("token")
    }
}
