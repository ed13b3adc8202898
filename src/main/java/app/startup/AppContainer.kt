package app.startup

import app.network.TraceTag
import app.session.AppHolder
import app.settings.SettingsStore
import com.fenterio.app.MeowApp
import com.fenterio.app.data.remote.ApiClient

/**
 * The app's shared objects: the server API, the session and the settings.
 */
class AppContainer(val app: MeowApp) {
    val api = ApiClient()

    /** The login API. */
    val client = TraceTag(api)

    /** The signed-in session. */
    val profileStore = AppHolder(app)
    val session = profileStore

    /** The user's settings. */
    val prefs = SettingsStore(app)
}
