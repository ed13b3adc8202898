package app.startup

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.edit
import app.accounts.Accounts
import app.push.FcmTopicSubscriber
import app.storage.ContextUtils
import app.storage.SaveLogin
import kotlinx.coroutines.flow.first
import app.chat.ConversationRepository
import app.drafts.DraftStore
import app.network.TraceTag
import app.session.AppHolder
import app.session.DeviceSessions
import app.state.ServerConnection
import app.settings.SettingsStore
import app.ui2.OwnProfile
import app.ui2.ProfileRepository
import com.fenterio.app.MeowApp
import com.fenterio.app.data.remote.ApiClient
import com.fenterio.app.data.remote.ChatRepository
import com.fenterio.app.data.send.OutboxManager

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

    /** The container itself, as the profile's local saves take it (its app). */
    val appHolder: AppContainer get() = this

    /** Local storage: the session cookie. */
    val storage = DraftStore(session)

    /** The chat list and conversations, synced with the server and cached offline. */
    val conversationRepository = ConversationRepository(api, session, ChatRepository(app))

    /** Friend requests: send, accept, remove. */
    val friendsApi = FriendsApi(conversationRepository)

    /** The outbox: queued messages sent in order, text and media in lanes of their own. */
    val sender by lazy { OutboxManager(app, api, session, conversationRepository) }

    /** The user's settings. */
    val prefs = SettingsStore(app)

    /** The same settings, read as a flow of AppSettings (push). */
    val settings = prefs

    /** The account's device sessions (settings: devices). */
    val sessions = DeviceSessions(api, session)
    val authApi = sessions

    /**
     * Logs out: this device's push token is unregistered and the server ends this session, then the
     * stored session is cleared (the root screen shows login) and the account leaves the account list.
     */
    suspend fun logout(context: Context) {
        val token = session.store.first().value
        // Off the main thread: the token is awaited there.
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { FcmTopicSubscriber.subscribeTopic(token) }
        api.logout(token)
        ContextUtils.sessionStore(context.applicationContext as Application).edit { Accounts.forgetCurrent(it); it.remove(SaveLogin.NICK); it.remove(SaveLogin.TOKEN) }
    }

    /** The profile screens' view of the chats and friends (their model, viewmodel.ChatViewModel, is this container). */
    val repository by lazy { ProfileRepository(conversationRepository) }

    /** The own profile: name and bio as last saved, the avatar. */
    val ownProfile by lazy { OwnProfile(this) }

    /** The own "hide last seen", as last read from or set on the server (settings: privacy). */
    val hideLastSeen = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** Reads the own "hide last seen" from the server; null when that fails. */
    suspend fun loadHideLastSeen(): Boolean? =
        api.getProfile(conversationRepository.authToken(), "").getOrNull()?.hideSeen?.also { hideLastSeen.value = it }

    /** Sends "hide last seen" to the server; false when the server refuses. */
    suspend fun setHideLastSeen(hide: Boolean): Boolean =
        api.setHideSeen(conversationRepository.authToken(), hide).isSuccess.also { if (it) hideLastSeen.value = hide }

    /** The settings as the profile root reads and writes them (notifications). */
    val settingsRepository get() = prefs

    /** The own display name and avatar (still frame and file) as the profile shows them. */
    val displayName get() = ownProfile.displayName
    val avatarPath get() = ownProfile.avatarPath
    val avatarBitmap get() = ownProfile.avatarBitmap

    /** The line under the own nick on the profile root: the bio as last saved. */
    val status get() = ownProfile.bio

    /** The link to the chat server: its state and reconnect (the profile root's connection row). */
    val connection by lazy { ServerConnection(conversationRepository) }
}
