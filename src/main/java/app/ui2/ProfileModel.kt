package app.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import account.AccountInfo
import app.chat.ConversationRepository
import app.data.ContextUtils
import app.data.LoadNicknameAction
import app.data.SaveNicknameAction
import app.session.AppHolder
import app.startup.AppContainer
import app.util.NameValuePair
import com.fenterio.app.data.remote.ChatView
import com.fenterio.app.data.remote.FriendsView
import com.fenterio.app.data.remote.MsgView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import upload.ProgressListener

// The members ProfileScreenKt's model (viewmodel.ChatViewModel, the app container) is called with.

/** The chats (live) and the friend lists (loaded when collected), as the profile reads them. */
class ProfileRepository(private val conversations: ConversationRepository) {
    val chats: StateFlow<List<ChatView>> get() = conversations.state
    val friends: Flow<FriendsView> = flow {
        conversations.api.getFriends(conversations.authToken()).onSuccess { emit(it) }
    }
}

/** The own profile: display name and bio as last saved locally, and the avatar shown. */
class OwnProfile(container: AppContainer) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val store = ContextUtils.profileStore(container.app)
    val displayName: StateFlow<String> =
        store.data.map { it[SaveNicknameAction.NAME].orEmpty() }.stateIn(scope, SharingStarted.WhileSubscribed(), "")
    val bio: StateFlow<String> =
        store.data.map { it[LoadNicknameAction.BIO].orEmpty() }.stateIn(scope, SharingStarted.WhileSubscribed(), "")
    val avatarPath = MutableStateFlow("")
    val avatarBitmap = MutableStateFlow<ImageBitmap?>(null)
    val localAvatarPath = MutableStateFlow("")
}

val AppContainer.bio: StateFlow<String> get() = ownProfile.bio
val AppContainer.localAvatarPath: StateFlow<String> get() = ownProfile.localAvatarPath

/** The signed-in account: its nick and token (one flow per session holder, so collectors keep it). */
val AppHolder.account: Flow<AccountInfo>
    get() = synchronized(accounts) { accounts.getOrPut(this) { store.map { AccountInfo(it.nick, it.value) } } }

private val accounts = java.util.WeakHashMap<AppHolder, Flow<AccountInfo>>()

/** Someone's profile as the profile screen shows it. */
class PeerProfile(
    val about: String,
    val hasVideoAvatar: Boolean,
    val displayName: String,
    val verified: Boolean,
    val canVerify: Boolean,
    val avatarVersion: Long,
    val official: Boolean,
    val status: String,
    val media: List<MsgView>,
    val online: Boolean,
    val blocked: Boolean,
)

/**
 * The server's profile of [nick]; null when it does not load. The photos shared with them, the
 * presence and the block state come with ProfileLoader's load, which the profile runs next.
 */
suspend fun AppContainer.loadProfile(nick: String): PeerProfile? {
    val token = session.store.first().value
    if (token.isEmpty() || nick.isEmpty()) return null
    val profile = api.getProfile(token, nick).getOrElse { return null }
    return PeerProfile(
        about = profile.bio,
        hasVideoAvatar = profile.video,
        displayName = if (profile.name != profile.nick) profile.name else "",
        verified = profile.verified,
        canVerify = profile.canVerify,
        avatarVersion = profile.v,
        official = profile.bot,
        status = "",
        media = emptyList(),
        online = profile.online,
        blocked = false,
    )
}

/** Gives or takes [nick]'s verified badge (SetUserFlagAction); true when the server took it. */
suspend fun AppContainer.setVerified(nick: String, on: Boolean): Boolean {
    val flag = mutableStateOf(!on)
    SetUserFlagAction(this, nick, on, flag).setFlag()
    return flag.value == on
}

/** Mutes or unmutes the chat with [nick] (ChatMuteAction, which sends the opposite of the chat's state). */
suspend fun AppContainer.setMuted(nick: String, muted: Boolean) {
    val chat = conversationRepository.state.value.firstOrNull { it.nick.equals(nick, ignoreCase = true) } ?: return
    ChatMuteAction(this, chat.nick, chat.copy(muted = !muted)).toggle()
}

/** Blocks (BlockUserAction) or unblocks [nick]; true when the server took it. */
suspend fun AppContainer.setBlocked(nick: String, on: Boolean): Boolean {
    if (!on) return conversationRepository.setUserBlock(nick, false).isSuccess
    val blocked = mutableStateOf(false)
    BlockUserAction(this, nick, blocked).block()
    return blocked.value
}

/** Removes [nick] from the friends (the profile's remove dialog's block, CallInfo). */
suspend fun AppContainer.deleteChat(nick: String) {
    CallInfo(this, nick, null).invoke(CoroutineScope(Dispatchers.Main))
}

/** Saves the own display name (checkNickname: the server, then the local copy; a toast when refused). */
suspend fun AppContainer.saveDisplayName(context: Context, account: AccountInfo, nick: String, name: String) {
    checkNickname(this, name, mutableStateOf<Any?>(NameValuePair(nick, account.token)), nick, mutableStateOf<Any?>(true), context)
}

/** Saves the own bio (syncNickname: the local copy, then the server). */
suspend fun AppContainer.saveBio(account: AccountInfo, bio: String) {
    syncNickname(this, bio, mutableStateOf<Any?>(NameValuePair(account.id, account.token)))
}

/**
 * Uploads the cropped avatar: an image's crop ([avatar], its bytes) as the avatar's JPEG; a video's clip
 * with its still frame and GIF ([avatar], the AvatarFrames saveAvatar made) through UploadAvatarCoroutine's
 * upload. True when the avatar is now a video one.
 */
suspend fun AppContainer.uploadAvatar(context: Context, account: AccountInfo, source: Uri, avatar: Any): Boolean {
    if (context.contentResolver.getType(source)?.startsWith("video/") != true) {
        // The crop made into the avatar's JPEG (prepareAvatar), then uploaded (uploadFile).
        val cropped = File(context.cacheDir, "avatar_crop.jpg")
        cropped.writeBytes(avatar as ByteArray)
        val path = withContext(Dispatchers.IO) { prepareAvatar(context, Uri.fromFile(cropped)) } ?: return false
        uploadFile(path, this, account.token)
        return false
    }
    uploadAvatar(avatar as AvatarFrames, this, account.token)
    return true
}

/** The picked video transcoded into [path] with the editor's edit [reply], in the avatar's form (480x480, at most 8 s). */
suspend fun copyAvatar(context: Context, uri: Uri, path: File, reply: ProgressListener): Boolean =
    VideoTranscoder(context, uri, path, reply).transcode()

/** The transcoded video's still frame (and GIF) made, with the clip's path; or null. */
suspend fun processAvatar(path: File, context: Context, time: Long): AvatarFrames? =
    AvatarFrameExtractor(path, context, time).extract()

/** A menu item of the profile header. */
typealias MenuItem = ActionItem
