/*
 * Renders one of several small Compose pieces from a single class whose fields are untyped slots.
 * Each constructor fills the slots and fixes kind, and invoke() switches on kind and casts the
 * slots back to the types that branch expects. Kind 0 draws a column of friend rows, kind 1 draws
 * an invite button, kind 2 draws an action button, and any other kind draws a session button.
 * Every click handler is built inside remember, so it is reused across recompositions until one of
 * its keys changes.
 */
package app.cache

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import app.chat.ui.ActionDispatcher as ClickAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cache.UsernameStatus as GroupAction
import app.startup.AppContainer
import com.fenterio.app.data.remote.FriendView
import com.fenterio.app.data.remote.GroupView
import com.fenterio.app.data.remote.SessionView
import app.avatar.UserAvatar
import app.drawing.translate
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import sessions.sessionButtonLabel
import theme.TextSecondary as HintTextColor
import theme.IconTintColor
import theme.TextPrimary as PrimaryTextColor

class FriendListContent {
    // Selects which of the content variants invoke() renders.
    val kind: Int
    /**
     * The meaning of this slot depends on kind. invoke() casts it without checks, so a constructor
     * call that stores the wrong type fails with a ClassCastException during composition.
     */
    val first: Any?
    val second: Any?
    val repository: AppContainer
    /**
     * Holds the group id String for kinds 0 to 2, but a MutableState for the else branch.
     */
    val query: Any?
    val stateA: MutableState<*>
    /**
     * Holds the callback function for kind 2 and a MutableState for every other kind.
     */
    val stateB: Any?

    constructor(callback: Function1<*, *>, state: MutableState<*>, repository: AppContainer, navigator: CoroutineScope, groupId: String, action: GroupAction) {
        // Always 2, so this constructor yields the action-button variant.
        kind = 2
        first = action
        second = navigator
        this.repository = repository
        query = groupId
        stateB = callback
        stateA = state
    }

    constructor(navigator: CoroutineScope, repository: AppContainer, session: SessionView, firstState: MutableState<*>, secondState: MutableState<*>, thirdState: MutableState<*>) {
        // Always 3, which invoke() handles in its else branch.
        kind = 3
        first = navigator
        this.repository = repository
        second = session
        stateA = firstState
        stateB = secondState
        query = thirdState
    }

    constructor(content: Any?, scope: CoroutineScope, repository: AppContainer, groupId: String, firstState: MutableState<*>, secondState: MutableState<*>, kind: Int) {
        // The caller supplies kind here. invoke() reads content as an ArrayList<FriendView> for
        // kind 0 and as a GroupView for kind 1.
        this.kind = kind
        first = content
        second = scope
        this.repository = repository
        query = groupId
        stateA = firstState
        stateB = secondState
    }

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                Column {
                    @Suppress("UNCHECKED_CAST")
                    val friends = first as ArrayList<FriendView>
                    // An empty list still renders the Column, showing only a translated hint in
                    // the secondary text color; the loop below then adds nothing.
                    if (friends.isEmpty()) {
                        Text(
                            translate("Все друзья уже здесь или их пока нет. Остальные вступают по ссылке-приглашению."),
                            color = HintTextColor,
                            fontSize = 14.sp
                        )
                    }
                    for (view in friends) {
                        // These casts sit inside the loop, so they run once per friend and never
                        // run for an empty list.
                        val scope = second as CoroutineScope
                        val groupId = query as String
                        Row(
                            Modifier.fillMaxWidth()
                                .clip(RoundedCornerShape(10))
                                .clickable(onClick = remember(scope, repository, groupId, view) {
                                    // Keyed on scope, repository, groupId and the friend, so each
                                    // row keeps its own handler.
                                    ClickAction(scope, repository, groupId, view, stateA, stateB as MutableState<*>)
                                })
                                .padding(vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            UserAvatar(view.nick, 36, name = view.title)
                            Spacer(Modifier.width(12.dp))
                            // weight(1f) gives the title the remaining row width, which pushes the
                            // chevron to the edge; a long title is cut to one line with an
                            // ellipsis.
                            Text(
                                view.title,
                                Modifier.weight(1f),
                                color = PrimaryTextColor,
                                fontSize = 15.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Icon(Icons.Filled.ChevronRight, contentDescription = null, tint = IconTintColor)
                        }
                    }
                }
            }
            1 -> {
                // When the invite string is empty, nothing is drawn in this branch.
                if ((first as GroupView).invite.length > 0) {
                    val scope = second as CoroutineScope
                    val groupId = query as String
                    TextButton(
                        onClick = remember(scope, repository, groupId) {
                            GroupLinkAction(scope, stateA, repository, groupId, stateB as MutableState<*>, 1)
                        },
                        content = K.composable(ThemeTokens.ThemeToken17)
                    )
                }
            }
            2 -> {
                val action = first as GroupAction
                val navigator = second as CoroutineScope
                val groupId = query as String
                val callback = stateB as Function1<*, *>
                TextButton(
                    onClick = remember(action, navigator, repository, groupId, callback) {
                        ClickAction(callback, stateA, repository, navigator, groupId, action)
                    }
                ) {
                    // The label is composed by invoking the chat lambda directly with this
                    // button's scope and the current composer, passing the action and stateA.
                    app.chat.ui.ChatComposeLambda(action, 6, stateA).invoke(this, currentComposer, 0)
                }
            }
            else -> {
                // Here first holds the scope and second holds the session, the reverse of their
                // order in the other branches.
                val navigator = first as CoroutineScope
                val session = second as SessionView
                TextButton(
                    onClick = remember(navigator, repository, session) {
                        // query is read as the third MutableState, matching the slot the second
                        // constructor filled.
                        ClickAction(navigator, repository, session, stateA, stateB as MutableState<*>, query as MutableState<*>)
                    },
                    content = sessionButtonLabel
                )
            }
        }
    }
}
