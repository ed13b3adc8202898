/*
 * Supplies two composable bodies behind one three-argument function type, and mode picks between
 * them on every invoke. Mode 0 draws a pinned-message bar. It remembers the last non-null pinned
 * message of the conversation, builds a reply snippet from it, and passes a click handler and an
 * optional unpin handler to PinnedMessageBar. Mode 1 draws a group invite card: a clickable row
 * with a link icon and the invite text, a divider, a row of two action labels, another divider and
 * a reset label. In both bodies a handler is rebuilt only when one of its h or f checks is true or
 * the slot read by K equals Composer.Empty.
 */
package app.chat.ui

import N.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.cache.CopyLinkAction as GroupLinkAction
import app.cache.GroupScreens
import app.drawing.LocaleStrings
import format.replySnippet
import app.theme.AppColors
import app.cache.StateResetAction as StateActions
import app.chat.ui.bridge.ChatScreenKt
import com.fenterio.app.data.remote.Conversation
import com.fenterio.app.data.remote.GroupView
import com.fenterio.app.data.remote.MsgView
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.ClipboardManager

/**
 * One class holds two unrelated content bodies. mode records which constructor ran, and the six
 * fields change type with it: items is a List in mode 0 but a ClipboardManager in mode 1. Each body's casts
 * must match the constructor that set mode.
 */
class ConversationContent : (Any?, Any?, Any?) -> Any {
    /**
     * Only the constructors set this, to 0 or 1. invoke sends 0 to the pinned bar and any other
     * value to the invite card.
     */
    val mode: Int
    /**
     * In mode 0 its value is cast to Conversation on every composition, so it must hold one or the
     * cast throws. In mode 1 it is only handed on to GroupLinkAction.
     */
    val conversation: MutableState<Any?>
    val items: Any?
    val scope: Any?
    val onSearch: Any?
    val state: Any?

    constructor(
        conv_state: MutableState<Any?>,
        thread_safe_future: List<*>,
        channel: CoroutineScope,
        safe_publication: LazyListState,
        executor_block: ChatViewModel
    ) {
        // Mode 0 mapping: scope holds the CoroutineScope, onSearch the LazyListState and state the
        // ChatViewModel. invokeAnimated casts each back to exactly these types.
        this.mode = 0
        this.conversation = conv_state
        this.items = thread_safe_future
        this.scope = channel
        this.onSearch = safe_publication
        this.state = executor_block
    }

    constructor(
        message_handle: ClipboardManager,
        conv_handle: GroupView,
        overlayo_1: MutableState<Any?>,
        on_copy: Function1<*, *>,
        onShare: MutableState<Any?>
    ) {
        // Mode 1 mapping: items holds the ClipboardManager, scope the GroupView, onSearch the
        // Function1 and state a MutableState. invokeCard relies on this mapping for its casts.
        this.mode = 1
        this.items = message_handle
        this.scope = conv_handle
        this.conversation = overlayo_1
        this.onSearch = on_copy
        this.state = onShare
    }

    /**
     * In both modes editable must be a Composer, and neither body reads invalidate.
     */
    override fun invoke(invalidate: Any?, editable: Any?, render_tracker: Any?): Any {
        return when (this.mode) {
            0 -> invokeAnimated(invalidate, editable, render_tracker)
            else -> invokeCard(invalidate, editable, render_tracker)
        }
    }

    /**
     * Unlike invokeCard, this body has no skip branch. render_tracker is never read, so the whole
     * bar is composed on each call.
     */
    private fun invokeAnimated(invalidate: Any?, editable: Any?, render_tracker: Any?): Any {
        val empty = Composer.Empty
        var showThread = true
        val coordinator_2 = editable as Composer
        // Keeps the last pinned message so the bar still has content while it animates out.
        coordinator_2.T(1524234146)
        var remembered = coordinator_2.K()
        // The remembered state starts as null under structural equality, so writing a message
        // equal to the stored one leaves it unchanged.
        if (remembered === empty) {
            remembered = N.d_2.P(null, structuralEqualityPolicy<Any?>())
            coordinator_2.d0(remembered)
        }
        val cleanup_state = remembered as MutableState<Any?>
        coordinator_2.p(false)
        val value_1 = this.conversation
        val value = (value_1.value as Conversation).pinned
        // Only a non-null pinned message is written, and this method never writes null. Once a pin
        // is removed, the previous message stays in cleanup_state.
        if (value != null) {
            cleanup_state.value = value
        }
        val smartwords = cleanup_state.value as MsgView?
        if (smartwords != null) {
            // Unpin is withheld only for a group whose rights lack bit 16. A group with rights 0
            // gets no unpin handler, rights 16 or 17 keeps it, and a non-group conversation keeps
            // it whatever its rights.
            if ((value_1.value as Conversation).group && ((value_1.value as Conversation).rights and 16) == 0) {
                showThread = false
            }
            // The bar text comes from the remembered message's kind and body, not from the live
            // pinned value.
            val message_id = replySnippet(smartwords.kind, smartwords.body)
            coordinator_2.T(247997228)
            val view_0 = this.items as List<*>
            val listChanged = coordinator_2.h(view_0)
            val executor = this.scope as CoroutineScope
            val scopeChanged = listChanged or coordinator_2.h(executor)
            val service_instance = this.onSearch as LazyListState
            val stateChanged = scopeChanged or coordinator_2.f(service_instance)
            val arguments = this.state as ChatViewModel
            // The remembered message is part of the check. A newly pinned message therefore
            // rebuilds the click handler even when the list, scope, list state and view model are
            // unchanged.
            val clickChanged = stateChanged or coordinator_2.h(arguments) or coordinator_2.h(smartwords)
            var onClick = coordinator_2.K()
            if (clickChanged || onClick === empty) {
                // Captures the message, scope, list, list state and view model as they were when
                // it was built.
                onClick = AudioRecorderAction(smartwords, executor, view_0, service_instance, arguments, 1)
                coordinator_2.d0(onClick)
            }
            val onPinnedClick = onClick as () -> Unit
            coordinator_2.p(false)
            coordinator_2.T(1524245944)
            // Stays null when showThread is false, and PinnedMessageBar then receives null instead
            // of an unpin handler.
            val onUnpin: (() -> Unit)?
            if (showThread) {
                coordinator_2.T(247998717)
                // The unpin handler depends only on the view model and the message, not on the
                // list, scope or list state.
                val unpinChanged = coordinator_2.h(arguments) or coordinator_2.h(smartwords)
                var unpin = coordinator_2.K()
                if (unpinChanged || unpin === empty) {
                    unpin = kotlinx.serialization.json.internal.E_2(arguments, 8, smartwords)
                    coordinator_2.d0(unpin)
                }
                onUnpin = unpin as () -> Unit
                coordinator_2.p(false)
            } else {
                onUnpin = null
            }
            coordinator_2.p(false)
            // Reached only once some message has been remembered. Until a pin is first seen, this
            // method composes nothing besides the remembered state.
            ChatScreenKt.PinnedMessageBar(
                message_id,
                onPinnedClick,
                onUnpin,
                coordinator_2,
                0
            )
        }
        return Unit
    }

    /**
     * Composes the invite card from the mode 1 fields. The row click, copy and share handlers each
     * have their own change checks, and the reset handler has none.
     */
    private fun invokeCard(invalidate: Any?, editable: Any?, render_tracker: Any?): Any {
        val empty = Composer.Empty
        val coordinator = editable as Composer
        val int = render_tracker as Int
        // Skip path: with render_tracker 16 (bit 0x10 set, bit 0x01 clear) and B() true, only O()
        // runs. Values of 17 or 0 always compose the full body.
        if ((int and 0x11) == 16 && coordinator.B()) {
            coordinator.O()
        } else {
            // thread_map_state is the mode 1 MutableState and safe_publication is the Function1.
            // Both are read once here and captured by the handlers below.
            val thread_map_state = this.conversation
            val safe_publication = this.onSearch
            val modifier = Modifier
            val fillWidth = Modifier.fillMaxWidth()
            coordinator.T(1227956546)
            val cleanup = this.items as ClipboardManager
            val clipboardChanged = coordinator.h(cleanup)
            val message_id = this.scope as GroupView
            val linkChanged = clipboardChanged or coordinator.h(message_id)
            var onRowClick = coordinator.K()
            // The row click and the copy label build the same GroupLinkAction from the clipboard,
            // group view and state. They differ only in the last argument: 0 here, 1 for copy.
            if (linkChanged || onRowClick === empty) {
                onRowClick = GroupLinkAction(cleanup, message_id, thread_map_state, 0)
                coordinator.d0(onRowClick)
            }
            val rowClick = onRowClick as () -> Unit
            coordinator.p(false)
            val rowModifier = androidx.compose.foundation.a_2.f(fillWidth, false, null, rowClick, 7)
            // This same 16f value also pads the reset label at the bottom of the card.
            val padding = 16f
            val paddedModifier = androidx.compose.foundation.layout.a_2.j(rowModifier, padding)
            val centerVertically = Alignment.CenterVertically
            val arrangement = Arrangement.Start
            // Built from Arrangement.Start and Alignment.CenterVertically. The actions row builds
            // its own policy from Start and Alignment.Top.
            val rowPolicy = t.g0_2.b(arrangement, centerVertically, coordinator, 48)
            val keyHash = coordinator.P
            val localMap = coordinator.m()
            val materialized = Z.a_2.d(coordinator, paddedModifier)
            val constructor = y0.j_2.b
            // Node set-up runs in a fixed order: X, then l(constructor) or g0 depending on O_3,
            // then the measure policy, local map, key hash and modifier setters. The actions row
            // repeats this order with its own values.
            coordinator.X()
            if (coordinator.O_3) {
                coordinator.l(constructor)
            } else {
                coordinator.g0()
            }
            val setMeasurePolicy = y0.j_2.f
            N.d_2.Y(setMeasurePolicy, coordinator, rowPolicy)
            val setLocalMap = y0.j_2.e
            N.d_2.Y(setLocalMap, coordinator, localMap)
            val setKeyHash = y0.j_2.g
            // The key hash setter runs only when O_3 is true or the value read back by K differs
            // from keyHash.
            if (coordinator.O_3 || coordinator.K() != keyHash) {
                X.w_2.v(keyHash, coordinator, keyHash, setKeyHash)
            }
            val setModifier = y0.j_2.d
            N.d_2.Y(setModifier, coordinator, materialized)
            // Builds the link icon vector once and caches it.
            var icon = l3.f_2.c
            // Only a composition that finds l3.f_2.c null builds the path. Every later read takes
            // the stored vector.
            if (icon == null) {
                val builder = m0.e_2("Filled.Link", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = m0.G.a
                val fill = g0.X_2(g0.u_2.b)
                val path = A.S_2.b(3.9f, 12.0f)
                path.k(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
                path.n(4.0f)
                path.o(11.0f, 7.0f)
                path.o(7.0f, 7.0f)
                path.k(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f)
                path.s(2.24f, 5.0f, 5.0f, 5.0f)
                path.n(4.0f)
                path.v(-1.9f)
                path.o(7.0f, 15.1f)
                path.k(-1.71f, 0.0f, -3.1f, -1.39f, -3.1f, -3.1f)
                path.i()
                path.q(8.0f, 13.0f)
                path.n(8.0f)
                path.v(-2.0f)
                path.o(8.0f, 11.0f)
                path.v(2.0f)
                path.i()
                path.q(17.0f, 7.0f)
                path.n(-4.0f)
                path.v(1.9f)
                path.n(4.0f)
                path.k(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
                path.s(-1.39f, 3.1f, -3.1f, 3.1f)
                path.n(-4.0f)
                path.o(13.0f, 17.0f)
                path.n(4.0f)
                path.k(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                path.s(-2.24f, -5.0f, -5.0f, -5.0f)
                path.i()
                m0.e_2.a(builder, path.k, fill)
                icon = builder.b()
                l3.f_2.c = icon
            }
            // The icon is tinted with AppColors.accent(), the same color as the copy and share
            // labels.
            K.b0_2.a(icon, null, null, AppColors.accent(), coordinator, 48, 4)
            // Used as the spacer width after the icon and as the third argument to a_2.l for both
            // action labels.
            val spacing = 14f
            t.e_2.b(coordinator, androidx.compose.foundation.layout.c_2.n(modifier, spacing))
            val listening_scope = message_id.invite.removePrefix("https://")
            val linkColor = AppColors.primaryText()
            val linkSize = u6.d_2.p(15)
            K.H2_2.b(
                listening_scope, t.j0_2.a(), linkColor, linkSize, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                null, null, coordinator, 3072, 3120, 120816
            )
            // Called after the first row's last child and before the divider. The same call
            // follows the share label, after the actions row's children.
            coordinator.p(true)
            GroupScreens.Divider(0.0f, coordinator, 0, 1)
            val actionsPolicy = t.g0_2.b(arrangement, Alignment.Top, coordinator, 0)
            val actionsKeyHash = coordinator.P
            val actionsLocalMap = coordinator.m()
            val actionsModifier = Z.a_2.d(coordinator, fillWidth)
            coordinator.X()
            if (coordinator.O_3) {
                coordinator.l(constructor)
            } else {
                coordinator.g0()
            }
            N.d_2.Y(setMeasurePolicy, coordinator, actionsPolicy)
            N.d_2.Y(setLocalMap, coordinator, actionsLocalMap)
            if (coordinator.O_3 || coordinator.K() != actionsKeyHash) {
                X.w_2.v(actionsKeyHash, coordinator, actionsKeyHash, setKeyHash)
            }
            N.d_2.Y(setModifier, coordinator, actionsModifier)
            // The label goes through LocaleStrings.translate on every composition rather than
            // being cached.
            val context = LocaleStrings.translate("Скопировать")
            val copyColor = AppColors.accent()
            val copySize = u6.d_2.p(15)
            val weight = FontWeight.Medium
            val copyModifier = t.j0_2.a()
            coordinator.T(1335948865)
            // Uses the same keys as the row click, so the two GroupLinkAction handlers are rebuilt
            // together.
            val copyChanged = coordinator.h(cleanup) or coordinator.h(message_id)
            var onCopy = coordinator.K()
            if (copyChanged || onCopy === empty) {
                onCopy = GroupLinkAction(cleanup, message_id, thread_map_state, 1)
                coordinator.d0(onCopy)
            }
            val copyClick = onCopy as () -> Unit
            coordinator.p(false)
            K.H2_2.b(
                context,
                androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.f(copyModifier, false, null, copyClick, 7), 0.0f, spacing, 1
                ),
                copyColor, copySize, null, weight, null, 0L, null, S0.i_2(3), 0L, 0, false, 0, 0, null, null,
                coordinator, 199680, 0, 130512
            )
            val string = LocaleStrings.translate("Поделиться")
            val shareColor = AppColors.accent()
            val shareSize = u6.d_2.p(15)
            val shareModifier = t.j0_2.a()
            coordinator.T(1335960906)
            // Share is keyed on onSearch and the group view, not on the ClipboardManager item used by copy.
            val shareChanged = coordinator.f(safe_publication) or coordinator.h(message_id)
            var onShareClick = coordinator.K()
            if (shareChanged || onShareClick === empty) {
                // Captures the mode 1 Function1 and the group view, with 16 as the middle
                // argument.
                onShareClick = kotlinx.serialization.json.internal.E_2(safe_publication, 16, message_id)
                coordinator.d0(onShareClick)
            }
            val shareClick = onShareClick as () -> Unit
            coordinator.p(false)
            K.H2_2.b(
                string,
                androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.f(shareModifier, false, null, shareClick, 7), 0.0f, spacing, 1
                ),
                shareColor, shareSize, null, weight, null, 0L, null, S0.i_2(3), 0L, 0, false, 0, 0, null, null,
                coordinator, 199680, 0, 130512
            )
            coordinator.p(true)
            GroupScreens.Divider(0.0f, coordinator, 0, 1)
            val executor = LocaleStrings.translate("Сбросить ссылку")
            // The reset label uses AppColors.error(), unlike the accent-colored copy and share
            // labels.
            val resetColor = AppColors.error()
            val resetSize = u6.d_2.p(15)
            coordinator.T(1228002220)
            // No h or f check guards this slot. The action is created only when the slot reads
            // Composer.Empty, and it keeps the this.state seen at that moment.
            var onReset = coordinator.K()
            if (onReset === empty) {
                onReset = StateActions(28, this.state as MutableState<Any?>)
                coordinator.d0(onReset)
            }
            val resetClick = onReset as () -> Unit
            coordinator.p(false)
            // Padded by the same 16f as the first row and given full width through fillWidth.
            K.H2_2.b(
                executor,
                androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.a_2.f(fillWidth, false, null, resetClick, 7), padding
                ),
                resetColor, resetSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                coordinator, 3072, 0, 131056
            )
        }
        return Unit
    }
}
