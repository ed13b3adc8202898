/*
 * Builds the whole friends list inside a LazyListScope from the FriendsView held in friendsState.
 * The order is fixed: incoming requests, outgoing requests, friends, an optional empty placeholder
 * and an invite entry. Each section reads its list fresh from the state, adds a header item under
 * a fixed string key, then adds one row per element through items, with keys and content types
 * built from that same list. The row lambdas receive the callbacks and states passed in here.
 */
package friends

import android.content.Context
import app.chat.ui.ChatComposeLambda
import app.chat.ui.ChatFunctions
import app.chat.ui.FriendsListLambda
import app.chat.ui.IndexAccessLambda
import com.fenterio.app.data.remote.FriendsView
import lambdas.ComposableLambda
import lazyscope.ItemKeyLambda as GroupHeaderLambda
import lazyscope.ListScope
import lazyscope.items
import androidx.compose.foundation.lazy.LazyListScope
import app.startup.AppContainer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class FriendsListContent(
    @JvmField val friendsState: MutableState<Any?>,
    @JvmField val onAction: (Any?) -> Any?,
    @JvmField val scope: CoroutineScope,
    @JvmField val repo: AppContainer,
    @JvmField val pendingState: MutableState<Any?>,
    @JvmField val onRemove: (Any?) -> Any?,
    @JvmField val requestStatus: MutableState<Any?>,
    @JvmField val inviteCode: String,
    @JvmField val context: Context
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val listScope = arg as LazyListScope
        val state = friendsState
        // friendsState must hold a FriendsView; the cast fails on any other value, including null.
        val empty = (state.value as FriendsView).incoming.isEmpty()
        val scope = this.scope
        val repo = this.repo
        val onAction = this.onAction
        if (!empty) {
            val header = FriendsListLambda(3, state)
            // Fixed keys such as "__in" must stay distinct from each other and from the row keys,
            // because a lazy list rejects duplicate keys.
            ListScope.addItem(listScope, "__in", ComposableLambda(1194444509, header, true), 2)
            val incoming = (state.value as FriendsView).incoming
            val keyFactory = ChatFunctions(22)
            val size = incoming.size
            val keys = GroupHeaderLambda(keyFactory, 20, incoming)
            val contentTypes = IndexAccessLambda(6, incoming)
            val rows = FriendRequestItems(incoming, onAction, scope, repo, pendingState)
            listScope.items(size, keys, contentTypes, ComposableLambda(-632812321, rows, true))
        }
        if (!(state.value as FriendsView).outgoing.isEmpty()) {
            ListScope.addItem(listScope, "__out", FriendsSingletons.outgoingHeader, 2)
            val outgoing = (state.value as FriendsView).outgoing
            val keyFactory = ChatFunctions(23)
            val size = outgoing.size
            val keys = GroupHeaderLambda(keyFactory, 21, outgoing)
            val contentTypes = IndexAccessLambda(7, outgoing)
            val rows = FriendItemSection(outgoing, onAction, scope, repo, 1)
            listScope.items(size, keys, contentTypes, ComposableLambda(-632812321, rows, true))
        }
        // The friends header and rows are added even when the list is empty; with zero friends,
        // items adds nothing and the "__empty" placeholder follows instead.
        val header = FriendsListLambda(4, state)
        ListScope.addItem(listScope, "__friends", ComposableLambda(-2147348030, header, true), 2)
        val friends = (state.value as FriendsView).friends
        val keyFactory = ChatFunctions(24)
        val size = friends.size
        val keys = GroupHeaderLambda(keyFactory, 19, friends)
        val contentTypes = IndexAccessLambda(5, friends)
        // Variant 0 casts firstDependency (onAction) to ValueCallback and secondDependency
        // (requestStatus) to MutableState.
        val rows = FriendItemSection(friends, onRemove, onAction, requestStatus, 0)
        listScope.items(size, keys, contentTypes, ComposableLambda(-632812321, rows, true))
        if ((state.value as FriendsView).friends.isEmpty()) {
            ListScope.addItem(listScope, "__empty", FriendsSingletons.emptyPlaceholder, 2)
        }
        // The invite entry is always last and carries inviteCode and context.
        val invite = ChatComposeLambda(inviteCode, 7, context)
        ListScope.addItem(listScope, "__invite", ComposableLambda(1288456121, invite, true), 2)
        return Unit
    }
}
