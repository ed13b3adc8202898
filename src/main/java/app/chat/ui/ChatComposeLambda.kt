/*
 * Holds the bodies of several chat-screen composable lambdas in one class, with invoke choosing a
 * body by caseIndex and casting state and captured to whatever that branch expects. Every branch
 * except 5 emits UI and returns Unit; branch 5 builds and returns a Modifier from its receiver.
 * Every branch except 6 uses the same caching pattern: it reads a value back with K, compares it
 * by identity with Composer.Empty and with change checks on its inputs, and only then builds a new
 * callback and hands it to d0. Otherwise the value read back is used as is, so callbacks survive
 * recomposition until an input changes. Each T call in the file is followed by a matching p(false)
 * before the child composable is emitted.
 */
package app.chat.ui

import N.*
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composer
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import billing.Plan
import billing.Plans
import chatlist.ChatListViews
import chats.ChatsLambda
import chats.ChatsUiState
import com.fenterio.app.data.remote.ChatView
import com.fenterio.app.data.remote.ReactionView
import com.fenterio.app.data.remote.SessionView
import devices.SessionRows
import app.call.UiLambda
import app.drawing.LocaleStrings as Strings
import invite.ShareInviteAction
import shared.StateLambda
import app.theme.AppColors
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Composable lambda bodies of the chat screens, picked by [caseIndex].
 * Each branch drives the composer directly.
 */
class ChatComposeLambda(
    val state: Any?,
    val caseIndex: Int,
    val captured: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The same three-argument signature serves all branches: composer is always cast to Composer
     * and flags to Number, while receiver is read only by branches 4 and 7 (as a LazyItemScope)
     * and 5 (as a Modifier). A caller must pair each caseIndex with state, captured and receiver
     * of the types that branch casts to, or the cast throws ClassCastException.
     */
    override fun invoke(receiver: Any?, composer: Any?, flags: Any?): Any? {
        val rectangleShape = RectangleShape
        // Identity sentinel for every cache check below; when the value read back is this object,
        // the branch must build and store a fresh callback because there is nothing usable at that
        // position yet.
        val empty = Composer.Empty
        when (caseIndex) {
            0 -> {
                // Reaction chips inside a FlowRow
                val composer = composer as Composer
                val changed = (flags as Number).toInt()
                // Skip test on the low flag bits: flags 16 gives 16 and 0x11 = 16, so drawing is
                // skipped when B() also returns true; flags 17 gives 17, not 16, so the chips are
                // always emitted.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val message = this.state as UiMessage
                    // One chip per reaction in list order; an empty reactions list emits nothing,
                    // and the branch still returns Unit.
                    for (reaction in message.reactions as List<ReactionView>) {
                        val emoji = reaction.emoji
                        // A separate group is opened for each loop pass, so every reaction gets
                        // its own cached click callback rather than sharing one.
                        composer.T(-271563752)
                        val viewModel = this.captured as ChatViewModel
                        // Kotlin's Boolean or does not short-circuit, so all three f checks run on
                        // every pass even when the first already reports a change; the callback is
                        // rebuilt if the view model, the message or this reaction changed.
                        val invalid = composer.f(viewModel) or composer.f(message) or composer.f(reaction)
                        var onClick = composer.K()
                        if (invalid || onClick === empty) {
                            // The callback object captures the view model, message and reaction
                            // together, which is why all three feed the invalid check above.
                            onClick = ReactionActions(viewModel, message, reaction, 0)
                            composer.d0(onClick)
                        }
                        composer.p(false)
                        ScrollToBottomButtonKt.ReactionChip(emoji, reaction.count, reaction.mine, false, onClick as () -> Unit, composer, 3072)
                    }
                }
                return Unit
            }

            // This branch has no skip check, so its content is emitted on every call regardless of
            // flags.
            1 -> {
                // Send button shown inside AnimatedVisibility
                val composer = composer as Composer
                (flags as Number).toInt()
                // The clip to CircleShape is applied before the background, so the colour fill set
                // next is confined to the circle.
                val clipped = androidx.compose.foundation.layout.c_2.j(
                    androidx.compose.foundation.layout.a_2.n(Modifier, 6f, 0f, 0f, 0f, 14),
                    42f
                ).clip(CircleShape)
                // A null message means nothing to send: the button falls back to the g0.u_2.f
                // colour instead of the accent, and canSend below becomes false.
                val message = this.state as UiMessage?
                val background = androidx.compose.foundation.a_2.b(
                    clipped,
                    if (message != null) AppColors.accent().value.toLong() else g0.u_2.f,
                    rectangleShape
                )
                composer.T(-79005533)
                val callback = this.captured as () -> Unit
                val callbackChanged = composer.f(callback)
                var requestSend = composer.K()
                // Only a change of the captured callback forces a new SendActions; if the callback
                // stays the same, the stored instance keeps being passed to the clickable.
                if (callbackChanged || requestSend === empty) {
                    requestSend = SendActions(callback, 0)
                    composer.d0(requestSend)
                }
                composer.p(false)
                val clickable = androidx.compose.foundation.a_2.f(background, false, null, requestSend as () -> Unit, 7)
                // The measure policy, locals and materialized modifier are gathered before X()
                // opens the node, because the node's properties are set from them right after it
                // is created or reused.
                val measurePolicy = t.p_2.e(Alignment.Center, false)
                val keyHash = composer.P
                val locals = composer.m()
                val materialized = Z.a_2.d(composer, clickable)
                val factory = y0.j_2.b
                composer.X()
                // O_3 selects between the two node paths: l(factory) when it is set, g0()
                // otherwise; the property setters that follow run on either path.
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.g0()
                }
                N.d_2.Y(y0.j_2.f, composer, measurePolicy)
                N.d_2.Y(y0.j_2.e, composer, locals)
                val setKeyHash = y0.j_2.g
                // The key hash from P is written only when O_3 is set or the stored value differs
                // from it, so an unchanged key costs no write.
                if (composer.O_3 || composer.K() != keyHash) {
                    X.w_2.v(keyHash, composer, keyHash, setKeyHash)
                }
                N.d_2.Y(y0.j_2.d, composer, materialized)
                // The same null test that picked the colour controls whether the animated "send"
                // content inside the button is shown.
                val canSend = message != null
                composer.T(-1290054538)
                var transitionSpec = composer.K()
                // The transition spec depends on no input, so it is built only when the sentinel
                // is read back and is kept for the life of this position.
                if (transitionSpec === empty) {
                    transitionSpec = ChatFunctions(12)
                    composer.d0(transitionSpec)
                }
                composer.p(false)
                x4.b_2.a(canSend, null, transitionSpec as Function1<*, *>, null, "send", null, ChatIconCache.clearHistoryCache, composer, 1597824, 42)
                // Closes the node opened by X() above; the two T groups in between were already
                // closed with p(false).
                composer.p(true)
                return Unit
            }

            2 -> {
                // Forward sheet content
                val composer = composer as Composer
                val changed = (flags as Number).toInt()
                // Same skip rule as branch 0: flags 16 with B() returning true skips the sheet;
                // any value with bit 0x01 set draws it.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // The title passes through Strings.translate, so its displayed text depends on
                    // the locale lookup rather than on the literal itself.
                    val title = Strings.translate("Переслать")
                    val resultColor = AppColors.onSurface()
                    val resultSize = u6.d_2.p(18)
                    val weight = FontWeight.SemiBold
                    K.H2_2.b(
                        title, androidx.compose.foundation.layout.a_2.n(Modifier, 20f, 0f, 0f, 8f, 6), resultColor, resultSize,
                        null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024
                    )
                    val listModifier = Modifier.fillMaxWidth().navigationBarsPadding()
                    composer.T(-1503071831)
                    val chats = this.state as List<*>
                    val chatsChanged = composer.h(chats)
                    val onForward = this.captured as Function1<*, *>
                    // chats is checked with h and onForward with f, and either change rebuilds the
                    // list content; both are evaluated on every pass because or does not
                    // short-circuit.
                    val invalid = chatsChanged or composer.f(onForward)
                    var content = composer.K()
                    if (invalid || content === empty) {
                        // The content lambda carries both the chat list and the forward callback,
                        // so selecting an entry can invoke onForward with the chosen chat.
                        content = UiLambda(6, onForward as (Any?) -> Any?, chats)
                        composer.d0(content)
                    }
                    composer.p(false)
                    d3.r_2.d(listModifier, null, null, false, null, null, null, false, content as Function1<*, *>, composer, 0, 254)
                }
                return Unit
            }

            3 -> {
                // Chat selector shown inside AnimatedVisibility, without archived chats
                val composer = composer as Composer
                (flags as Number).toInt()
                // Reading .value of both MutableState objects during composition subscribes this
                // branch to them, so a change in either the UI state or the chat list recomposes
                // the selector.
                val uiStateHolder = this.state as MutableState<Any?>
                val uiState = uiStateHolder.value as ChatsUiState
                val allChats = (this.captured as MutableState<Any?>).value as List<*>
                val visibleChats = ArrayList<ChatView>()
                // Keeps only chats whose archived flag is false, in the original order: three
                // chats with the middle one archived leave two entries. Any element that is not a
                // ChatView throws at the cast.
                for (item in allChats) {
                    val chat = item as ChatView
                    if (!chat.archived) {
                        visibleChats.add(chat)
                    }
                }
                composer.T(235189443)
                var onSelect = composer.K()
                // No input is part of this check, so onSelect is created once per position and
                // keeps referring to the uiStateHolder captured at that time.
                if (onSelect === empty) {
                    onSelect = StateLambda(17, uiStateHolder)
                    composer.d0(onSelect)
                }
                composer.p(false)
                ChatListViews.chatSelector(uiState, visibleChats, onSelect as Function1<*, *>, composer, 384)
                return Unit
            }

            4 -> {
                val listScope = receiver as LazyItemScope
                val composer = composer as Composer
                val changed = (flags as Number).toInt()
                var dirty = changed
                // When bits 6 carry no information about the scope, the branch asks f and records
                // 4 (changed) or 2 (same). For example, flags 16 with f false gives dirty 18,
                // which matches 0x13 = 18 and may skip; with f true it gives 20, 20 and 0x13 = 16,
                // so the strip is drawn.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.f(listScope)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && composer.B()) {
                    composer.O()
                } else {
                    // animateItem is only reachable inside the LazyItemScope receiver, which is
                    // why the receiver is cast and used here.
                    val itemModifier = with(listScope) { Modifier.animateItem() }
                    composer.T(-1807533755)
                    var onClick = composer.K()
                    // The click callback wraps the captured MutableState and is built once; later
                    // changes to that state reach it through the state object, not through a
                    // rebuild.
                    if (onClick === empty) {
                        onClick = ChatsLambda(2, this.captured as MutableState<Any?>)
                        composer.d0(onClick)
                    }
                    composer.p(false)
                    ChatListViews.chatStrip(this.state as List<*>, itemModifier, onClick as () -> Unit, composer, 384)
                }
                return Unit
            }

            5 -> {
                // Clickable modifier that scales down while pressed
                val releasedScale = 1.0f
                val modifier = receiver as Modifier
                val composer = composer as Composer
                (flags as Number).toInt()
                composer.T(1369630205)
                composer.T(-1334851221)
                // The interaction source is created once and shared by the press effect and the
                // clickable, so both observe the same press events.
                var rememberedSource = composer.K()
                if (rememberedSource === empty) {
                    rememberedSource = s.l_2()
                    composer.d0(rememberedSource)
                }
                val interactionSource = rememberedSource as InteractionSource
                composer.p(false)
                var rememberedPressed = composer.K()
                if (rememberedPressed === empty) {
                    // The pressed flag starts false and uses structural equality, so writing the
                    // same Boolean again does not trigger recomposition.
                    rememberedPressed = N.d_2.P(false, structuralEqualityPolicy<Any?>())
                    composer.d0(rememberedPressed)
                }
                val pressed = rememberedPressed as MutableState<Any?>
                var pressEffect = composer.K()
                if (pressEffect === empty) {
                    // The press effect is built once from the shared source and the pressed state
                    // and is then handed to N.d_2.f with the interaction source as its last
                    // argument.
                    pressEffect = s.q_2(interactionSource, pressed, null)
                    composer.d0(pressEffect)
                }
                N.d_2.f(pressEffect as Function2<*, *, *>, composer, interactionSource)
                // The animated value moves toward 0.93 while pressed.value is true and toward 1.0
                // otherwise; the "press" string is the label passed with it.
                val scale = n.h_2.b(
                    if (pressed.value as Boolean) 0.93f else releasedScale,
                    n.e_2.q(0.45f, 1500.0f, null, 4), "press", composer, 3120, 20
                )
                composer.T(-1334843106)
                val scaleChanged = composer.f(scale)
                var layerBlock = composer.K()
                // A new layer block is built whenever the animated scale changes, because the
                // block captures that scale value.
                if (scaleChanged || layerBlock === empty) {
                    layerBlock = GraphicsLayerBlocks(scale, 8)
                    composer.d0(layerBlock)
                }
                composer.p(false)
                // The layer block is applied first and the clip to the RoundedCornerShape from
                // state second, so the clip follows the scaled layer.
                val scaled = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock as Function1<*, *>).clip(this.state as RoundedCornerShape)
                val rippleConfig = ripple()
                // The captured callback becomes the click action, and the same interaction source
                // used for the press tracking is passed in.
                val clickable = androidx.compose.foundation.a_2.e(
                    scaled, interactionSource, K.q1_2.a(true, Float.NaN, g0.u_2.g), false,
                    this.captured as () -> Unit, 28
                )
                composer.p(false)
                // Unlike the other branches this one returns a value: the caller gets the modifier
                // chain and must apply it itself.
                return clickable
            }

            6 -> {
                // Save button label
                val composer = composer as Composer
                val changed = (flags as Number).toInt()
                // Same flag-based skip as branches 0 and 2.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val okButton = Strings.translate("Сохранить")
                    val plans = Plans.all
                    // Picks the label colour. An empty captured string gives accent; a non-empty
                    // string with Plan.Free also gives accent; a non-empty string with any other
                    // plan gives secondary.
                    val color = if (((this.captured as MutableState<Any?>).value as String).length != 0) {
                        if (this.state as Plan != Plan.Free) AppColors.secondary() else AppColors.accent()
                    } else {
                        AppColors.accent()
                    }
                    K.H2_2.b(
                        okButton, null, color, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 196608, 0, 131034
                    )
                }
                return Unit
            }

            7 -> {
                // "Invite" row with share icon
                val listScope = receiver as LazyItemScope
                val composer = composer as Composer
                val changed = (flags as Number).toInt()
                var dirty = changed
                // Same dirty computation as branch 4: flags 16 becomes 18 when f reports no
                // change, enabling the skip, or 20 when it does, forcing the row to draw.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.f(listScope)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && composer.B()) {
                    composer.O()
                } else {
                    val companion = Modifier
                    // animateItem from the list scope is chained before fillMaxWidth, so the whole
                    // full-width row animates as one item.
                    val rowModifier = with(listScope) { Modifier.animateItem() }.then(Modifier.fillMaxWidth())
                    composer.T(-1423376978)
                    val inviteText = this.state as String
                    val textChanged = composer.f(inviteText)
                    val context = this.captured as Context
                    // The share action is rebuilt when either the invite text or the Context
                    // changes, since ShareInviteAction captures both.
                    val invalid = textChanged or composer.h(context)
                    var onClick = composer.K()
                    if (invalid || onClick === empty) {
                        onClick = ShareInviteAction(context, inviteText)
                        composer.d0(onClick)
                    }
                    composer.p(false)
                    val clickable = androidx.compose.foundation.a_2.f(rowModifier, false, null, onClick as () -> Unit, 7)
                    val horizontalPadding = 14f
                    // The same 14f value is used for this padding and later for the c_2.n spacer,
                    // so the gap beside the icon matches the row's edge inset.
                    val padded = androidx.compose.foundation.layout.a_2.k(clickable, horizontalPadding, 12f)
                    val centerVertically = Alignment.CenterVertically
                    // The row and the icon box below each follow the same node sequence as branch
                    // 1: gather policy, locals and modifier, open with X(), then set the
                    // properties; the box is nested inside the row.
                    val rowPolicy = t.g0_2.b(Arrangement.Start, centerVertically, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = Z.a_2.d(composer, padded)
                    val factory = y0.j_2.b
                    composer.X()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    val setMeasurePolicy = y0.j_2.f
                    N.d_2.Y(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = y0.j_2.e
                    N.d_2.Y(setLocals, composer, rowLocals)
                    val setKeyHash = y0.j_2.g
                    if (composer.O_3 || composer.K() != rowKeyHash) {
                        X.w_2.v(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = y0.j_2.d
                    N.d_2.Y(setModifier, composer, rowMaterialized)
                    // A 48f circular box filled with surfaceVariant holds the icon; the clip comes
                    // before background so the fill stays round.
                    val iconBackground = androidx.compose.foundation.layout.c_2.j(companion, 48f).clip(CircleShape).background(AppColors.surfaceVariant(), rectangleShape)
                    val boxPolicy = t.p_2.e(Alignment.Center, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = Z.a_2.d(composer, iconBackground)
                    composer.X()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    N.d_2.Y(setMeasurePolicy, composer, boxPolicy)
                    N.d_2.Y(setLocals, composer, boxLocals)
                    if (composer.O_3 || composer.K() != boxKeyHash) {
                        X.w_2.v(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    N.d_2.Y(setModifier, composer, boxMaterialized)
                    // Lazily built and cached share icon
                    var shareIcon = x4.b_2.f
                    // The icon is kept in the static field x4.b_2.f, so it is built only on the
                    // first call that finds it null, and every later call in any instance reuses
                    // it.
                    if (shareIcon == null) {
                        val builder = m0.e_2("Outlined.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = m0.G.a
                        val fill = g0.X_2(g0.u_2.b)
                        val path = A.S_2.b(18.0f, 16.08f)
                        path.k(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f)
                        path.o(8.91f, 12.7f)
                        path.k(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
                        path.s(-0.04f, -0.47f, -0.09f, -0.7f)
                        path.p(7.05f, -4.11f)
                        path.k(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
                        path.k(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                        path.s(-1.34f, -3.0f, -3.0f, -3.0f)
                        path.s(-3.0f, 1.34f, -3.0f, 3.0f)
                        path.k(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
                        path.o(8.04f, 9.81f)
                        path.j(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f)
                        path.k(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                        path.s(1.34f, 3.0f, 3.0f, 3.0f)
                        path.k(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f)
                        path.p(7.12f, 4.16f)
                        path.k(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                        path.k(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
                        path.s(2.92f, -1.31f, 2.92f, -2.92f)
                        path.k(0.0f, -1.61f, -1.31f, -2.92f, -2.92f, -2.92f)
                        path.i()
                        path.q(18.0f, 4.0f)
                        path.k(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                        path.s(-0.45f, 1.0f, -1.0f, 1.0f)
                        path.s(-1.0f, -0.45f, -1.0f, -1.0f)
                        path.s(0.45f, -1.0f, 1.0f, -1.0f)
                        path.i()
                        path.q(6.0f, 13.0f)
                        path.k(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                        path.s(0.45f, -1.0f, 1.0f, -1.0f)
                        path.s(1.0f, 0.45f, 1.0f, 1.0f)
                        path.s(-0.45f, 1.0f, -1.0f, 1.0f)
                        path.i()
                        path.q(18.0f, 20.02f)
                        path.k(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                        path.s(0.45f, -1.0f, 1.0f, -1.0f)
                        path.s(1.0f, 0.45f, 1.0f, 1.0f)
                        path.s(-0.45f, 1.0f, -1.0f, 1.0f)
                        path.i()
                        // The path is attached to the builder with the fill from g0.u_2.b before
                        // build, so the icon's shape and paint are fixed once at creation.
                        m0.e_2.a(builder, path.k, fill)
                        shareIcon = builder.b()
                        // Stores the built icon so the null check above is false on every later
                        // composition.
                        x4.b_2.f = shareIcon
                    }
                    // The icon is tinted with the accent colour, matching the invite text drawn
                    // after it.
                    K.b0_2.a(shareIcon, null, null, AppColors.accent(), composer, 48, 4)
                    // Closes the icon box; the second p(true) further down closes the surrounding
                    // row.
                    composer.p(true)
                    t.e_2.b(composer, androidx.compose.foundation.layout.c_2.n(companion, horizontalPadding))
                    // The invite label also goes through Strings.translate and uses accent colour
                    // with medium weight.
                    K.H2_2.b(
                        Strings.translate("Пригласить в Chatterly"),
                        null, AppColors.accent(), u6.d_2.p(16), null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 199680, 0, 131026
                    )
                    composer.p(true)
                }
                return Unit
            }

            else -> {
                // Session rows inside a Card, separated by dividers
                val composer = composer as Composer
                val changed = (flags as Number).toInt()
                // Same flag-based skip as the other Unit branches without a receiver.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // state must be an ArrayList here, not just any List, or this cast throws.
                    val sessions = this.state as ArrayList<*>
                    sessions.forEachIndexed { index, item ->
                        val session = item as SessionView
                        composer.T(1021210910)
                        // A divider is drawn only before rows after the first, so n sessions get n
                        // - 1 dividers; three sessions give two, one session gives none.
                        if (index > 0) {
                            t.p_2.a(
                                androidx.compose.foundation.layout.c_2.e(
                                    androidx.compose.foundation.layout.a_2.n(Modifier.fillMaxWidth(), 70f, 0f, 0f, 0f, 14),
                                    0.5f
                                ).background(AppColors.divider(), rectangleShape),
                                composer,
                                0
                            )
                        }
                        composer.p(false)
                        composer.T(1619993576)
                        val sessionChanged = composer.f(session)
                        var onClick = composer.K()
                        // The click callback is rebuilt when the session changes and always
                        // carries the same captured MutableState, so each row's click targets its
                        // own session through shared state.
                        if (sessionChanged || onClick === empty) {
                            onClick = kotlinx.serialization.json.internal.E_2(session, 20, this.captured as MutableState<Any?>)
                            composer.d0(onClick)
                        }
                        composer.p(false)
                        // Rows are emitted in list order inside the per-item groups, so each
                        // session keeps its own cached callback across recompositions.
                        SessionRows.sessionRow(session, onClick as () -> Unit, composer, 0)
                    }
                }
                return Unit
            }
        }
    }
}
