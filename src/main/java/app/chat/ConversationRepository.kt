/*
 * Wraps the chat calls of ApiClient so that each one first reads the auth token from the session
 * holder and then passes it on with the caller's arguments. After calls that change chats or
 * groups, it sends Unit on conflated channels, chatListRefresh and conversationRefresh, so that
 * code collecting them knows to reload. Code in the same module writes the list and loading state
 * flows through their internal mutable twins. The per-conversation presence map is trimmed by
 * deleteGroup, by leaveGroup and by a successful clearChat.
 */
package app.chat

import com.fenterio.app.data.remote.ApiClient
import com.fenterio.app.data.remote.ChatRepository
import com.fenterio.app.data.remote.ChatView
import com.fenterio.app.data.remote.Conversation
import k5.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import l3.AppHolder

/**
 * dataSource is stored but no method here uses it. api carries every network call, and session
 * supplies the token store.
 */
class ConversationRepository(
    val api        : ApiClient,
    private val session    : AppHolder,
    val dataSource : ChatRepository,
)
{
    @Volatile
    var chats: List<ChatView>? = null
    /**
     * This class never reads or writes this map.
     */
    val conversations = hashMapOf<String, Conversation>()

    /**
     * Starts empty. state exposes it read-only, while code in the module can assign new lists.
     */
    internal val mutableState = MutableStateFlow( listOf<ChatView>() )
    val state: StateFlow<List<ChatView>> = mutableState
    /**
     * Starts true, so collectors of loading see a loading state until something in the module sets
     * it to false.
     */
    internal val mutableLoading = MutableStateFlow( true )
    val loading: StateFlow<Boolean> = mutableLoading
    private val _events = Channel<Unit>( Channel.CONFLATED )
    /**
     * Both channels are CONFLATED, so a send never suspends, and several signals sent before a
     * receiver reads them collapse into one. Nothing in this class sends to subscriptionRefresh.
     */
    internal val conversationRefresh = Channel<Unit>( Channel.CONFLATED )
    internal val subscriptionRefresh = Channel<Unit>( Channel.CONFLATED )

    // Upstream stays active for 5 s after the last subscriber leaves; the latest event is replayed
    val events: SharedFlow<Unit> = flow {
        // The flow block calls receiveAsFlow on the private channel, and shareIn is its one
        // collector, so each Unit received reaches every current subscriber. When sharing restarts
        // after the 5 s timeout, the block runs again on the same channel.
        emitAll( _events.receiveAsFlow() )
    }.conflate().shareIn(
        CoroutineScope( SupervisorJob() + Dispatchers.IO ),
        SharingStarted.WhileSubscribed( 5000 ),
        replay = 1,
    )

    internal val chatListRefresh = Channel<Unit>(Channel.CONFLATED)

    // Per-conversation entries, dropped when a conversation is removed
    private val _wsPresence = hashMapOf<String, Boolean>()

    /**
     * trySend on a conflated channel succeeds unless the channel is closed, so calling this after
     * every change leaves at most one pending signal.
     */
    fun notifyListChanged() { chatListRefresh.trySend( Unit ) }
    fun notifyDetailChanged() { conversationRefresh.trySend( Unit ) }

    // Reads the current auth token from the session store
    private suspend fun loadSession(): String = ( session.store as SessionStore ).first().value
    /**
     * Gives module code the same token without repeating the cast. It suspends until the store
     * emits, and it throws ClassCastException if the store is not a SessionStore.
     */
    internal suspend fun authToken() = loadSession()

    /**
     * The also blocks run once the call returns, whether or not it succeeded. Only clearChat and
     * setChatPrefs check isSuccess before signalling.
     */
    suspend fun createGroup( u: String, v: List< String > ) = api.createGroup( loadSession(), u, v ).also {
        notifyListChanged()
    }

    suspend fun resolveChannel( u: String ) = api.resolveChannel( loadSession(),  u )

    suspend fun getSessions() = api.getSessions(loadSession())

    suspend fun getInvitePreview( u: String ) = api.getInvitePreview( loadSession(),  u )

    suspend fun setGroupPerms( u: String, w: Int )     = api.setGroupPerms(    loadSession(),  u, w )
    suspend fun getGroup( u: String )      = api.getGroup( loadSession(),  u )
    /**
     * Signals only the list, whereas joinChannel also signals conversationRefresh.
     */
    suspend fun joinGroup( u: String )          = api.joinGroup(        loadSession(),  u ).also { notifyListChanged() }
    suspend fun setGroupTitle( u: String, w: String )  = api.setGroupTitle(    loadSession(),  u, w ).also {
        notifyDetailChanged()
        notifyListChanged()
    }
    /**
     * The order changes: the string v goes second and the long u goes last, with 0L between them.
     * The result is mapped down to its messages list.
     */
    suspend fun fetchMessages( u: Long, v: String            ) = api.fetchMessages(      loadSession(),  v, 0L, u ).map { it.messages }
    suspend fun setGroupAdmin( u: String,     v: String, w: Int       )     = api.setGroupAdmin(     loadSession(),  u, v, w ).also {
        notifyDetailChanged()
    }
    suspend fun kickGroupMember( u: String,     v: String               )             = api.kickGroupMember(               loadSession(),  u, v ).also { notifyDetailChanged() }
    suspend fun setMessagePinned( u: Long,   v: Boolean                   ) = api.setMessagePinned(         loadSession(),  u, v ).also {
        notifyDetailChanged()
    }
    suspend fun deleteMessages( u: List< Long >, v: Boolean   ) = api.deleteMessages(       loadSession(),  u, v ).also {
        notifyDetailChanged()
        notifyListChanged()
    }
    /**
     * Neither this call nor the one on the next line sends a refresh signal.
     */
    suspend fun setVerify( u: String,    v: Boolean               ) = api.setVerify(      loadSession(),  u, v )
    suspend fun setGroupAbout( u: String,   v: String                    ) = api.setGroupAbout(    loadSession(),  u, v )
    suspend fun uploadAvatar( u: String,   v: ByteArray                     )          = api.uploadAvatar(   loadSession(),  u, v ).also {
        notifyDetailChanged()
    }
    suspend fun addGroupMember( u: String, v: String                  ) = api.addGroupMember( loadSession(),  u, v ).also {
        notifyDetailChanged()
        notifyListChanged()
    }

    suspend fun setGroupDiscussion( u: String,    v: String                   ) = api.setGroupDiscussion( loadSession(),  u, v ).also {
        notifyDetailChanged()
    }

    suspend fun endSession( u: String                          )      = api.endSession( loadSession(),  u )
    suspend fun deleteGroup( u: String         )             = api.deleteGroup(  loadSession(),  u ).also {
        // also does not look at the result, so the presence entry is removed and the list is
        // signalled even when the call fails.
        _wsPresence.remove( u ); notifyListChanged()
    }
    suspend fun createChannel( u: String, v: String, w: String ) = api.createChannel( loadSession(),  u, v, w ).also {
        notifyListChanged()
    }
    suspend fun leaveGroup( u: String              ) = api.leaveGroup(     loadSession(),  u ).also {
        _wsPresence.remove( u ); notifyListChanged()
    }
    suspend fun forwardMessages( u: List< Long >, v: String                  ) = api.forwardMessages(   loadSession(),  u, v ).also {
        notifyDetailChanged()
        notifyListChanged()
    }
    suspend fun setGroupMemberBan( u: String, v: String, w: Boolean   ) = api.setGroupMemberBan( loadSession(),  u, v, w ).also {
        notifyDetailChanged()
    }
    /**
     * Like the plain lookups here, this call sends no refresh signal.
     */
    suspend fun createGroupInvite( u: String,  v: Boolean                 ) = api.createGroupInvite(  loadSession(),  u, v )
    suspend fun checkChannelSlug( u: String,v: String                ) = api.checkChannelSlug( loadSession(),  u, v )
    suspend fun getMedia( u: String  )   = api.getMedia(        loadSession(),  u )
    suspend fun setChannelSlug( u: String,    v: String ) = api.setChannelSlug( loadSession(),  u, v ).also { notifyDetailChanged() }
    /**
     * Reacting signals only conversationRefresh, not the list.
     */
    suspend fun reactToMessage(  u: Long,     v: String )                    = api.reactToMessage(  loadSession(),  u, v ).also { notifyDetailChanged() }
    /**
     * getFriendState is the only place here that sends on _events.
     */
    suspend fun getFriendState(      u: String,         v: String                  ) = api.getFriendState( loadSession(),  u, v ).also { _events.trySend( Unit ) }
    suspend fun searchMessages(   u: String               )       = api.searchMessages( loadSession(),  u )
    suspend fun searchUsers(u: String                   )        = api.searchUsers(      loadSession(),  u )
    suspend fun editMessage( u: Long,     v: String                  ) = api.editMessage(    loadSession(),  u, v ).also { notifyDetailChanged() }
    suspend fun joinChannel( u: String                  ) = api.joinChannel(      loadSession(),  u ).also {
        notifyDetailChanged()
        notifyListChanged()
    }
    suspend fun setTyping(  u: String )                         = api.setTyping(           loadSession(),  u )
    suspend fun clearChat(  u: String,   v: Boolean                       ) = api.clearChat( loadSession(),  u, v ).also {
        // Unlike deleteGroup and leaveGroup, the presence entry is kept if the call fails.
        if ( it.isSuccess ) { _wsPresence.remove( u ); notifyListChanged() }
    }
    suspend fun setUserBlock( u: String,       v: Boolean              ) = api.setUserBlock(  loadSession(),  u, v ).also {
        notifyDetailChanged()
        notifyListChanged()
    }
    /**
     * All three flags default to null, so a caller passes only the ones it sets. On success, only
     * the chat list is signalled, never conversationRefresh.
     */
    suspend fun setChatPrefs( u: String,   v: Boolean? = null,       w: Boolean?       = null, x: Boolean? = null    ) = api.setChatPrefs(  loadSession(),  u, v, w, x ).also { res ->
        if ( res.isSuccess ) {
            notifyListChanged()
        }
    }
    /** The archived chats: the server's list when it answers, else the list held. */
    suspend fun loadArchive(): List<ChatView> =
        ( api.getChats( loadSession(), "" ).getOrNull()?.first ?: chats.orEmpty() ).filter { it.archived }
    /**
     * Returns the raw result and sends no refresh signal.
     */
    suspend fun setGroupMemberMuted( u: String,                     v: String, w: Int       )     = api.setGroupMemberMuted( loadSession(),  u, v, w )
}
