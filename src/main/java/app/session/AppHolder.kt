package app.session

import android.app.Application
import android.content.Context
import app.storage.ContextUtils
import app.storage.SaveLogin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The signed-in session, as saved by login in the session data store.
 */
class AppHolder(val context: Context) {
    /** The saved session; an empty token means logged out. */
    val store: Flow<Session> = ContextUtils.sessionStore(context as Application).data.map {
        Session(it[SaveLogin.NICK].orEmpty(), it[SaveLogin.TOKEN].orEmpty())
    }
}

/**
 * A saved login: the nick and its token (value).
 */
data class Session(val nick: String, val value: String) {
    val isLoggedIn: Boolean get() = value.isNotEmpty()
}
