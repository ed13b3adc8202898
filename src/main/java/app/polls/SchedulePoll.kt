package app.polls

import android.content.Context
import app.startup.AppContainer
import app.util.NameValuePair

/**
 * The last click action of app.chat.nav.ActionRunner. Nothing else in the app names polls or
 * says what this one should start, so it does nothing.
 */
suspend fun schedulePoll(container: AppContainer, entry: NameValuePair, context: Context) {
}
