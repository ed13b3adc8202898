package app.drafts

import app.session.AppHolder
import app.session.Session
import kotlinx.coroutines.flow.Flow

/**
 * The app's local storage: the session cookie (its token as value).
 */
class DraftStore(private val session: AppHolder) {
    val cookie: Flow<Session> get() = session.store
}
