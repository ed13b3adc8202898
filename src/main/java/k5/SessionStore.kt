package k5

import app.session.Session
import kotlinx.coroutines.flow.Flow

/** The saved session as a flow (AppHolder.store). */
typealias SessionStore = Flow<Session>
