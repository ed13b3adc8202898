/*
 * Renders one of six screen fragments from a single class. Each public constructor packs its
 * arguments into the same six untyped slots and adds a fixed kind number. invoke() switches on
 * that number and casts the slots back to their real types. Because the slots mean different
 * things for each kind, a constructor and its branch in invoke() must agree on which argument went
 * where. Click handlers are built from the stored scope, container and states and wrapped in
 * remember, so they are kept across recomposition until their keys change. The branches draw a
 * banned list, two confirm buttons, an invite QR view, an account switcher and a login prompt.
 */
package app.cache

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.accounts.AccountAction
import app.chat.ui.AudioRecorderAction as ScreenAction
import app.auth.LoginButton
import app.common.SimpleAction
import app.cache.ChannelActionLauncher as GroupDialogAction
import app.startup.AppContainer
import app.friends.FriendComposables
import app.group.GroupComposables
import app.group.InviteQrContent
import app.model.Account
import i18n.tr
import app.theme.AppColors
import app.avatar.UserAvatar as Avatar
import app.ui.icons.AddAccountIcon

import com.fenterio.app.data.remote.BannedView
import com.fenterio.app.data.remote.GroupView

import kotlinx.coroutines.CoroutineScope

/**
 * Composable content shared by the account and group screens; [kind] selects which part is shown.
 */
@Suppress("UNCHECKED_CAST")
class AccountScreenContent private constructor(
    private val kind: Int,
    private val environment: Any?,
    private val container: Any?,
    private val payload: Any?,
    private val state: MutableState<*>,
    private val subject: Any?,
) {
    /**
     * Kind 4: the nick goes into payload and is compared with each account, the state must hold a
     * List<Account>, and the scope is kept as subject.
     */
    constructor(
        state: MutableState<*>,
        activeNick: String,
        session: CoroutineScope,
        container: AppContainer,
        context: Context,
    ) : this(4, context, container, activeNick, state, session)

    /**
     * Kind 1: secondState is stored as subject and later handed to the dialog action together with
     * state.
     */
    constructor(
        scope: CoroutineScope,
        container: AppContainer,
        groupId: String,
        state: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(1, scope, container, groupId, state, secondState)

    /**
     * Kind 3 stores its states out of order, with secondState as environment and thirdState as
     * payload; branch 3 passes them back to the action as state, secondState, thirdState.
     */
    constructor(
        session: CoroutineScope,
        container: AppContainer,
        state: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
    ) : this(3, secondState, container, thirdState, state, session)

    /**
     * Kind 5 has no numbered branch and is drawn by the else case of invoke(); the callback is
     * kept as payload.
     */
    constructor(
        session: CoroutineScope,
        container: AppContainer,
        context: Context,
        onLoggedIn: () -> Unit,
        state: MutableState<*>,
    ) : this(5, context, container, onLoggedIn, state, session)

    /**
     * Kind 0 keeps the group as subject, so its banned list is read at draw time rather than
     * copied here.
     */
    constructor(
        group: GroupView,
        scope: CoroutineScope,
        container: AppContainer,
        groupId: String,
        state: MutableState<*>,
    ) : this(0, scope, container, groupId, state, group)

    /**
     * Kind 2 is the only kind without a scope or container: container holds the loading state and
     * environment the QR state, so the slot names do not match their contents here.
     */
    constructor(
        title: String,
        subtitle: String,
        linkState: MutableState<*>,
        qrState: MutableState<*>,
        loadingState: MutableState<*>,
    ) : this(2, qrState, loadingState, title, linkState, subtitle)

    /**
     * State values are read during composition, so Compose redraws this content when any state
     * read here changes.
     */
    @Composable
    operator fun invoke() {
        // A slot holding the wrong type for its kind fails with a ClassCastException when its
        // branch casts it.
        when (kind) {
            0 -> Column {
                val banned = (subject as GroupView).banned
                // With no banned entries the hint is shown and the loop below draws no rows.
                if (banned.isEmpty()) {
                    Text(
                        tr("\u0417\u0434\u0435\u0441\u044c \u043f\u0443\u0441\u0442\u043e. \u0417\u0430\u0431\u043b\u043e\u043a\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u044b\u0435 \u043d\u0435 \u043c\u043e\u0433\u0443\u0442 \u0432\u0441\u0442\u0443\u043f\u0438\u0442\u044c \u0432 \u0433\u0440\u0443\u043f\u043f\u0443 \u043f\u043e \u0441\u0441\u044b\u043b\u043a\u0435."),
                        color = AppColors.textSecondary(),
                        fontSize = 14.sp,
                    )
                }
                for (view in banned as List<BannedView>) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Avatar(view.nick, 36, name = view.title)
                        Spacer(Modifier.width(12.dp))
                        // weight(1f) gives the title the leftover width, which pushes the action
                        // text to the right edge; a long title is cut to one line with an
                        // ellipsis.
                        Text(
                            view.title,
                            Modifier.weight(1f),
                            color = AppColors.textPrimary(),
                            fontSize = 15.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        val scope = environment as CoroutineScope
                        val appContainer = container as AppContainer
                        val groupId = payload as String
                        // The entry is part of the key, so each row keeps its own action and a row
                        // whose entry changes gets a new one; state is captured but is not a key.
                        val onUnban = remember(scope, appContainer, groupId, view) {
                            ScreenAction(scope, appContainer, groupId, view, state) as () -> Unit
                        }
                        Text(
                            tr("\u0420\u0430\u0437\u0431\u043b\u043e\u043a\u0438\u0440\u043e\u0432\u0430\u0442\u044c"),
                            Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .clickable(onClick = onUnban)
                                .padding(horizontal = 8.dp, vertical = 6.dp),
                            color = AppColors.accent(),
                            fontSize = 14.sp,
                        )
                    }
                }
            }
            1 -> {
                val scope = environment as CoroutineScope
                val appContainer = container as AppContainer
                val groupId = payload as String
                // The action is rebuilt only when scope, container or group id change; the second
                // state from subject is captured on the first build.
                val onConfirm = remember(scope, appContainer, groupId) {
                    GroupDialogAction(scope, state, appContainer, groupId, subject as MutableState<*>, 3) as () -> Unit
                }
                TextButton(onClick = onConfirm, content = GroupComposables.confirmButtonContent)
            }
            // linkState must hold a String and loadingState a Boolean; the QR state may hold null,
            // which is passed on as a missing bitmap.
            2 -> InviteQrContent(
                state.value as String,
                (environment as MutableState<*>).value as ImageBitmap?,
                payload as String,
                subject as String,
                (container as MutableState<*>).value as Boolean,
            )
            3 -> {
                val session = subject as CoroutineScope
                val appContainer = container as AppContainer
                // The action is rebuilt only when session or container change; the three states
                // are captured from the first build.
                val onConfirm = remember(session, appContainer) {
                    ScreenAction(session, appContainer, state, environment as MutableState<*>, payload as MutableState<*>) as () -> Unit
                }
                TextButton(onClick = onConfirm, content = FriendComposables.confirmButtonContent)
            }
            4 -> {
                // Rows follow list order, and the current account is matched to the stored nick
                // ignoring case, so "ABC" and "abc" count as the same.
                for (account in state.value as List<Account>) {
                    val isCurrent = account.nick.equals(payload as String, ignoreCase = true)
                    val session = subject as CoroutineScope
                    val appContainer = container as AppContainer
                    val context = environment as Context
                    val onSwitch = remember(session, appContainer, account, context) {
                        AccountAction(session, appContainer, account, context, 9)
                    }
                    // Clicking is disabled on the current account's row, so only other accounts
                    // can be switched to.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = !isCurrent, onClick = onSwitch)
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Avatar(account.nick, 36)
                        Text(
                            account.nick,
                            Modifier.weight(1f),
                            color = AppColors.textPrimary(),
                            fontSize = 16.sp,
                        )
                        // Only the row that matched the stored nick gets the check mark.
                        if (isCurrent) {
                            Icon(
                                Icons.Filled.CheckCircle,
                                contentDescription = tr("\u0422\u0435\u043a\u0443\u0449\u0438\u0439"),
                                modifier = Modifier.size(22.dp),
                                tint = AppColors.accent(),
                            )
                        }
                    }
                    // A divider follows every account row, including the last one.
                    app.profile.ui.divider()
                }
                // At most three accounts can be added
                if ((state.value as List<*>).size < 3) {
                    // Remembered without keys, so the same action is kept for as long as this call
                    // site stays in the composition.
                    val onAdd = remember { SimpleAction(20) }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onAdd)
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            AddAccountIcon,
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = AppColors.accent(),
                        )
                        Text(
                            tr("\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u0430\u043a\u043a\u0430\u0443\u043d\u0442"),
                            color = AppColors.accent(),
                            fontSize = 16.sp,
                        )
                    }
                }
            }
            else -> Box(
                Modifier.fillMaxSize().background(AppColors.background(), RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                // The private constructor leaves kind 5 as the only value reaching this case; the
                // box fills the screen and centers this column.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    val session = subject as CoroutineScope
                    val appContainer = container as AppContainer
                    val context = environment as Context
                    val onLoggedIn = payload as () -> Unit
                    // Rebuilt when any of the four captured values changes; the callback is
                    // forwarded to the action along with state.
                    val onLogin = remember(session, appContainer, context, onLoggedIn) {
                        ScreenAction(session, appContainer, context, onLoggedIn, state) as () -> Unit
                    }
                    LoginButton(null, onLogin)
                    Spacer(Modifier.height(10.dp))
                    Text(
                        tr("\u0412\u044b \u0432\u044b\u0448\u043b\u0438 \u0438\u0437 \u0430\u043a\u043a\u0430\u0443\u043d\u0442\u0430"),
                        color = AppColors.textSecondary(),
                        fontSize = 15.sp,
                    )
                }
            }
        }
    }
}
