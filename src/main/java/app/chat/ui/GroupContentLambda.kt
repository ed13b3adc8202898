/*
 * Renders one of four Compose screens for groups from a single two-argument lambda whose branch is
 * fixed at construction by caseId: a vertically draggable pager over messages, a list of chats
 * with the current discussion checked, a member action button, or an invite card. Each constructor
 * packs its inputs into the same nine untyped fields, and invoke casts them back by branch, so a
 * field's type depends on which constructor built the object. invoke expects the Composer as its
 * first argument and change flags as its second, and returns Unit. Click and drag handlers are
 * cached in the composer's remembered slots and rebuilt only when one of their inputs changes.
 * Layout nodes are opened, configured and closed around their children in strict order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import com.fenterio.app.data.remote.ChatView
import com.fenterio.app.data.remote.GroupView
import com.fenterio.app.data.remote.InviteView
import com.fenterio.app.data.remote.MemberView
import app.call.SingleCaptureLambda
import app.call.UiLambda
import app.ui2.avatar
import app.ui2.photo
import app.ui2.placeholder
import app.ui3.ColorSchemeTokens
import app.store.getValue
import runtime.isSkipping
import runtime.end
import runtime.startGroup
import runtime.currentLocals
import app.store.ComposeUtils
import app.startup.AppContainer as HandleContent
import app.cache.JoinActionHandler
import app.cache.LoadMemberAction
import app.cache.ThemeTokens
import app.drawing.LocaleStrings
import app.util.BoxLayout
import app.util.ButtonComponent
import app.util.ColumnMeasure
import app.util.ComposableLambdas
import app.util.CornerShapes
import app.util.DefaultDragState
import app.util.DragModifiers
import app.util.FillModifierFactory
import app.util.ForwardingLambda
import app.util.IconComponent
import app.util.KeyHashUpdater
import app.util.ModifierMaterializer
import app.util.PagerMeasureHelper
import app.util.ProgressComponent
import app.util.RowColumnMeasure
import app.util.SpacerLayout
import app.util.TextAlignment
import app.util.TextComponent
import app.util.TextUnits
import app.util.UiNodeSetters
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerState

/** Composable-лямбда экранов группы; ветка выбирается по [caseId]. */
class GroupContentLambda : (Any?, Any?) -> Any? {
    /**
     * Chooses the branch in invoke: 0 is the pager, 1 the chat list and 2 the member button; every
     * other value, including the 3 set by the first constructor, falls to the invite card.
     */
    @JvmField val caseId: Int
    /**
     * Untyped holder whose meaning changes per branch: the scope in the pager and invite branches,
     * the HandleContent in the chat list and the group id string in the member branch; the cast in
     * invoke throws if the constructor and caseId disagree.
     */
    @JvmField val context: Any?
    @JvmField val items: Any?
    @JvmField val data: Any?
    @JvmField val callback: Any?
    @JvmField val state: MutableState<Any?>
    /**
     * Cast to PagerState in the pager branch and read as a MutableState in every other branch: the
     * Boolean invalid-link flag in the invite card, and a state handed on to the click handler in
     * the chat list and member branches.
     */
    @JvmField val visible: Any?
    @JvmField val listState: Any?
    @JvmField val handler: Any?

    constructor(
        callback: () -> Any?,
        handler: (Any?) -> Any?,
        context: CoroutineScope,
        items: HandleContent,
        data: String,
        state: MutableState<Any?>,
        visible: MutableState<Any?>,
        listState: MutableState<Any?>,
    ) {
        caseId = 3 // карточка приглашения
        // The invite card reads data as the invite code, state as the loaded InviteView or null,
        // visible as the invalid flag, listState as the joining flag, callback as the dismiss
        // action and handler as the one-argument action given to the join handler.
        this.callback = callback
        this.handler = handler
        this.context = context
        this.items = items
        this.data = data
        this.state = state
        this.visible = visible
        this.listState = listState
    }

    /**
     * This layout serves the member action button. Parameters land in differently named fields:
     * items gets the CoroutineScope, data the HandleContent, context the group id, callback the member
     * and handler the last MutableState.
     */
    constructor(
        state: MutableState<Any?>,
        visible: MutableState<Any?>,
        listState: MutableState<Any?>,
        handler: MutableState<Any?>,
        scope: CoroutineScope,
        items: HandleContent,
        member: MemberView,
        data: String,
    ) {
        caseId = 2 // кнопка действия с участником
        // state is the first argument given to LoadMemberAction, and a change to it, checked
        // through l in invoke, forces that click handler to be rebuilt.
        this.state = state
        this.items = scope
        this.data = items
        this.context = data
        this.callback = member
        this.visible = visible
        this.listState = listState
        this.handler = handler
    }

    /**
     * Shared by the pager and the chat list; matchedIndex is stored as is, so any value other than
     * 0, 1 or 2 sends invoke to the invite card branch.
     */
    constructor(
        lambdaList: Any?,
        data: Any?,
        scope: Any?,
        context: Any?,
        state: MutableState<Any?>,
        visible: Any?,
        listState: Any?,
        handler: Any?,
        matchedIndex: Int,
    ) {
        // caseId is whatever the caller passes. Case 0 reads items and data as Animatable<Float, AnimationVector1D>,
        // context as the scope, callback as the dismiss action, listState as the page list,
        // visible as the pager state and handler as the page callback. Case 1 reads items as the
        // chat list, data as the CoroutineScope, context as the HandleContent, callback as the group id
        // and handler as the GroupView.
        this.caseId = matchedIndex
        this.items = lambdaList
        this.data = data
        this.context = scope
        this.callback = context
        this.state = state
        this.visible = visible
        this.listState = listState
        this.handler = handler
    }

    /**
     * Each branch first checks the flags in p2: when their low two bits equal 2 and the composer
     * reports it may skip, the body is skipped and nothing is re-emitted; otherwise the branch
     * emits its nodes from the fields.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // l is the state field; the member branch checks it for change and the invite branch reads
        // the InviteView from it.
        val l = state
        val rectangle = RectangleShape
        val modifier = Modifier
        val unitValue = Unit
        // Composer.Empty marks a remembered slot that has never been written, which is why every
        // cached handler below is also built when the slot equals it.
        val empty = Composer.Empty

        // caseId is a val, so a given instance takes the same branch on every call.
        when (caseId) {
            0 -> { // страницы с закрытием вертикальным перетаскиванием
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // items holds the vertical drag offset; only its absolute value matters for
                    // the fade.
                    val offset = items as Animatable<Float, AnimationVector1D>
                    // Fades linearly with drag distance and clamps: offset 0 gives 1.0, offset 450
                    // or -450 gives 0.5, and any offset beyond 900 in either direction gives 0.
                    val fade = (1.0f - kotlin.math.abs(offset.value) / 900.0f).coerceIn(0.0f, 1.0f)
                    val backdropAlpha = data as Animatable<Float, AnimationVector1D>
                    // The backdrop alpha is the second animatable times the fade, so with
                    // backdropAlpha at 0.8 and offset 300 the black background gets 0.8 × (1 −
                    // 300/900) ≈ 0.53.
                    val alpha = backdropAlpha.value * fade
                    val fillSize: Modifier = Modifier.fillMaxSize()
                    // RectangleShape is used, so the dimmed backdrop fills the whole box without
                    // rounded corners.
                    val background = fillSize.background(Color.Black.copy(alpha = alpha), rectangle)
                    // The drag callback is cached per scope and offset, so the same lambda
                    // survives recompositions and a new one is built only when either instance
                    // changes.
                    composer.startGroup(1001020028)
                    val scope = context as CoroutineScope
                    val dragChanged = composer.changedInstance(scope) or composer.changedInstance(offset)
                    var dragValue = composer.rememberedValue()
                    if (dragChanged || dragValue === empty) {
                        dragValue = UiLambda(scope, 4, offset)
                        composer.updateRememberedValue(dragValue)
                    }
                    val onDrag = dragValue as (Any?) -> Any?
                    composer.end(false)
                    val onDragState = ComposeUtils.rememberUpdated(onDrag, composer)
                    // The DraggableState is created only when the slot is empty and never rebuilt
                    // afterwards; it reaches the drag callback through onDragState rather than
                    // capturing onDrag itself.
                    var dragStateValue = composer.rememberedValue()
                    if (dragStateValue === empty) {
                        val forwarding = ForwardingLambda(4, onDragState)
                        val defaultState = DefaultDragState(forwarding)
                        composer.updateRememberedValue(defaultState)
                        dragStateValue = defaultState
                    }
                    val dragState = dragStateValue as DraggableState
                    val axis = Orientation.Vertical
                    val zoomed = this.state
                    // Dragging is disabled while the Boolean in state is true; the same value also
                    // turns off pager scrolling below, so both gestures stop together.
                    val dragEnabled = !(zoomed.getValue() as Boolean)
                    composer.startGroup(1001024660)
                    val offsetChanged = composer.changedInstance(offset)
                    val onDismiss = callback as () -> Any?
                    val stopChanged = offsetChanged or composer.changed(onDismiss)
                    var stopValue = composer.rememberedValue()
                    if (stopChanged || stopValue === empty) {
                        stopValue = DragStopDismiss(offset, onDismiss)
                        composer.updateRememberedValue(stopValue)
                    }
                    val onDragStopped = stopValue as (Any?, Any?, Any?) -> Any?
                    composer.end(false)
                    // The draggable modifier wraps the full-size backdrop modifier, so the drag
                    // surface covers the whole box.
                    val draggable = DragModifiers.draggable(background, dragState, axis, dragEnabled, null, false, onDragStopped, false, 184)
                    val boxPolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, draggable)
                    val factory = UiNodeSetters.constructor
                    // Opens the box node: a node is created only while inserting, otherwise the
                    // existing one is reused; measure policy, locals, key hash and modifier are
                    // set next, and the node stays open until end(true) after the pager.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.updateNode(UiNodeSetters.setMeasurePolicy, composer, boxPolicy)
                    ComposeUtils.updateNode(UiNodeSetters.setLocals, composer, locals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    // The key hash is written only on first insertion or when the remembered one
                    // differs, so it is not reset on each recomposition; every node below follows
                    // the same rule.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUtils.updateNode(UiNodeSetters.setModifier, composer, materialized)
                    composer.startGroup(-1683733262)
                    // The layer block captures both animatables, so it is rebuilt whenever either
                    // instance changes.
                    val layerChanged = composer.changedInstance(offset) or composer.changedInstance(backdropAlpha)
                    var layerValue = composer.rememberedValue()
                    if (layerChanged || layerValue === empty) {
                        layerValue = Content3Function(offset, backdropAlpha, 0)
                        composer.updateRememberedValue(layerValue)
                    }
                    val layerBlock = layerValue as (Any?) -> Any?
                    composer.end(false)
                    val layered = androidx.compose.ui.graphics.a_2.a(fillSize, layerBlock)
                    val userScrollEnabled = !(zoomed.getValue() as Boolean)
                    val pageSpacing = 16f
                    composer.startGroup(-1683725227)
                    // listState holds the page list here; the key lambda capturing it is rebuilt
                    // when a different list instance arrives.
                    val pages = listState as List<*>
                    val pagesChanged = composer.changedInstance(pages)
                    var keyValue = composer.rememberedValue()
                    if (pagesChanged || keyValue === empty) {
                        keyValue = SingleCaptureLambda(13, pages)
                        composer.updateRememberedValue(keyValue)
                    }
                    val pageKey = keyValue as (Any?) -> Any?
                    composer.end(false)
                    // visible and handler are reinterpreted as the pager state and the per-page
                    // action, and callback is cast again as the dismiss action handed to each
                    // page.
                    val pagerState = visible as PagerState
                    val onPageAction = handler as (Any?) -> Any?
                    val onPageDismiss = callback as () -> Any?
                    PagerMeasureHelper.pager(
                        pageSpacing, 0, 196608, 3072, pageKey, composer,
                        ComposableLambdas.remembered(44157133, DraftPagerBridge(DraftPagerContent(pages as List<UiMessage>, onPageAction as (UiMessage) -> String, pagerState, onPageDismiss as () -> Unit, zoomed as androidx.compose.runtime.MutableState<Boolean>)), composer),
                        null, layered, null, null, null, null, pagerState, null, userScrollEnabled, false,
                    )
                    // Closes the box node opened before the pager; it must pair with that
                    // startReusableNode call or the node tree goes out of balance.
                    composer.end(true)
                }
            }
            1 -> { // чаты, где пользователь администратор; выбранный отмечен галочкой
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Column with no extra modifier; its node wraps the hint text and every chat
                    // row and is closed by the last end(true) of this branch.
                    val columnPolicy = ColumnMeasure.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = UiNodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.updateNode(UiNodeSetters.setMeasurePolicy, composer, columnPolicy)
                    ComposeUtils.updateNode(UiNodeSetters.setLocals, composer, locals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUtils.updateNode(UiNodeSetters.setModifier, composer, materialized)
                    // This group is opened even when the list has items, so the slot layout stays
                    // the same whether or not the hint is shown.
                    composer.startGroup(-1348574782)
                    // items must be an ArrayList here; an empty list shows only the hint, and the
                    // loop below then emits nothing.
                    val chats = items as ArrayList<*>
                    if (chats.isEmpty()) {
                        TextComponent.text(
                            LocaleStrings.localize("Создайте группу, где вы администратор, и она появится здесь."),
                            null, ColorSchemeTokens.textSecondary(), TextUnits.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 3072, 0, 131058,
                        )
                    }
                    composer.end(false)
                    composer.startGroup(-1348568595)
                    // One row per chat in list order; each iteration opens its own handler group
                    // and row node and closes the row before the next chat starts.
                    for (element in chats) {
                        val chat = element as ChatView
                        val clipped = Modifier.fillMaxWidth().clip(CornerShapes.rounded(10f))
                        composer.startGroup(1228650897)
                        // The handler inputs come from fields cast for this branch: data is the
                        // scope, context the HandleContent and callback the group id.
                        val scope = data as CoroutineScope
                        val scopeChanged = composer.changedInstance(scope)
                        val groups = context as HandleContent
                        val groupsChanged = scopeChanged or composer.changedInstance(groups)
                        val groupId = callback as String
                        // The click handler is cached per row and rebuilt when the scope,
                        // HandleContent, group id or this chat changes.
                        val changed = groupsChanged or composer.changed(groupId) or composer.changed(chat)
                        var clickValue = composer.rememberedValue()
                        if (changed || clickValue === empty) {
                            // The three MutableStates are read only when the handler is rebuilt
                            // and go to JoinActionHandler together with this chat and the group
                            // id.
                            val linkingState = visible as MutableState<Any?>
                            val dialogState = listState as MutableState<Any?>
                            val selected = this.state
                            clickValue = JoinActionHandler(scope, selected, groups, groupId, chat, linkingState, dialogState)
                            composer.updateRememberedValue(clickValue)
                        }
                        val onClick = clickValue as () -> Any?
                        composer.end(false)
                        val row = androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.f(clipped, false, null, onClick, 7), 0.0f, 8f, 1,
                        )
                        val centerVertically = Alignment.CenterVertically
                        // Row children are centered vertically and emitted in order: avatar,
                        // spacer, title, then the optional check icon.
                        val rowPolicy = RowColumnMeasure.measurePolicy(Arrangement.Start, centerVertically, composer, 48)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocals = composer.currentLocals()
                        val rowModifier = ModifierMaterializer.materialize(composer, row)
                        val rowFactory = UiNodeSetters.constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        ComposeUtils.updateNode(UiNodeSetters.setMeasurePolicy, composer, rowPolicy)
                        ComposeUtils.updateNode(UiNodeSetters.setLocals, composer, rowLocals)
                        val rowSetKeyHash = UiNodeSetters.setKeyHash
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                        }
                        ComposeUtils.updateNode(UiNodeSetters.setModifier, composer, rowModifier)
                        avatar(chat.nick, 36f, null, false, chat.title, composer, 48, 12)
                        SpacerLayout.spacer(composer, androidx.compose.foundation.layout.c_2.n(modifier, 12f))
                        val titleColor = ColorSchemeTokens.textPrimary()
                        val titleSize = TextUnits.sp(15)
                        val weighted = FillModifierFactory.fillRemaining()
                        TextComponent.text(
                            chat.title, weighted, titleColor, titleSize, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                            null, composer, 3072, 3120, 120816,
                        )
                        // The check icon appears only on the chat whose nick equals the
                        // GroupView's discussion; if discussion is "news", only the chat with nick
                        // "news" gets it. The group opens for every row, so rows with and without
                        // the icon keep the same slot shape.
                        composer.startGroup(1336638530)
                        val group = handler as GroupView
                        if (chat.nick == group.discussion) {
                            IconComponent.icon(Icons.Filled.Check, null, null, ColorSchemeTokens.accent(), composer, 48, 4)
                        }
                        composer.end(false)
                        // Closes this chat's row node before the next iteration opens another.
                        composer.end(true)
                    }
                    // Closes the loop group, after which the column node itself is closed.
                    composer.end(false)
                    composer.end(true)
                }
            }
            2 -> { // кнопка действия с участником
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Rebuilds the member click handler when state, scope, HandleContent, group id
                    // or member changes; otherwise the remembered one is reused.
                    composer.startGroup(-1348908961)
                    val stateChanged = composer.changed(l) or composer.changedInstance(items as CoroutineScope)
                    val groups = data as HandleContent
                    val groupsChanged = stateChanged or composer.changedInstance(groups)
                    val groupId = context as String
                    val idChanged = groupsChanged or composer.changed(groupId)
                    val member = callback as MemberView
                    val changed = idChanged or composer.changed(member)
                    var clickValue = composer.rememberedValue()
                    if (changed || clickValue === empty) {
                        val listValue = listState as MutableState<Any?>
                        val handlerValue = handler as MutableState<Any?>
                        val visibleValue = visible as MutableState<Any?>
                        val scope = items as CoroutineScope
                        val selected = this.state
                        // LoadMemberAction receives all four MutableStates, the scope and
                        // HandleContent, the member and the group id.
                        clickValue = LoadMemberAction(selected, visibleValue, listValue, handlerValue, scope, groups, member, groupId)
                        composer.updateRememberedValue(clickValue)
                    }
                    val onClick = clickValue as () -> Any?
                    composer.end(false)
                    // This branch emits no layout node of its own, only the button wired to the
                    // cached handler with ThemeToken04.
                    ButtonComponent.textButton(onClick, null, false, null, null, null, null, null, null, ThemeTokens.ThemeToken04, composer, 805306368)
                }
            }
            else -> { // карточка приглашения
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The card is full width, clipped to rounded corners and filled with the card
                    // background; 22f is used both for the rounding and as the second argument of
                    // the wrapping call.
                    val fillWidth: Modifier = Modifier.fillMaxWidth()
                    val cardPadding = 22f
                    val card = androidx.compose.foundation.layout.a_2.j(
                        fillWidth.clip(CornerShapes.rounded(cardPadding)).background(ColorSchemeTokens.cardBackground(), rectangle),
                        cardPadding,
                    )
                    val centerHorizontally = Alignment.CenterHorizontally
                    // The column centers every child horizontally; the factory taken here is
                    // reused for the avatar and button nodes nested inside.
                    val columnPolicy = ColumnMeasure.measurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, card)
                    val factory = UiNodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    ComposeUtils.updateNode(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = UiNodeSetters.setLocals
                    ComposeUtils.updateNode(setLocals, composer, locals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = UiNodeSetters.setModifier
                    ComposeUtils.updateNode(setModifier, composer, materialized)
                    // The card content is picked from the InviteView in l and the Boolean in
                    // visible.
                    val invite = l.getValue() as InviteView?
                    val invalidState = visible as MutableState<Any?>
                    val invalid = invalidState.getValue() as Boolean
                    val onDismiss = callback as () -> Any?
                    if (invalid) {
                        composer.startGroup(1312693631)
                        TextComponent.text(
                            LocaleStrings.localize("Ссылка недействительна"),
                            null, ColorSchemeTokens.textPrimary(), TextUnits.sp(18), null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 199680, 0, 131026,
                        )
                        SpacerLayout.spacer(composer, androidx.compose.foundation.layout.c_2.e(modifier, 6f))
                        TextComponent.text(
                            LocaleStrings.localize("Приглашение отозвано или не существует."),
                            null, ColorSchemeTokens.textSecondary(), TextUnits.sp(14), null, null, null, 0L, null, TextAlignment(3), 0L, 0,
                            false, 0, 0, null, null, composer, 3072, 0, 130546,
                        )
                        SpacerLayout.spacer(composer, androidx.compose.foundation.layout.c_2.e(modifier, 16f))
                        // In the error body the dismiss action is the only button, drawn with
                        // ThemeToken24.
                        ButtonComponent.textButton(onDismiss, null, false, null, null, null, null, null, null, ThemeTokens.ThemeToken24, composer, 805306368)
                        composer.end(false)
                    } else if (invite == null) {
                        composer.startGroup(1313234085)
                        val accent = ColorSchemeTokens.accent()
                        ProgressComponent.circular(androidx.compose.foundation.layout.a_2.j(modifier, 24f), accent, 0.0f, 0L, 0, composer, 6, 28)
                        composer.end(false)
                    } else {
                        composer.startGroup(1313393115)
                        // The avatar sits in its own box node inside the card column, clipped to a
                        // circle.
                        val avatarClip = androidx.compose.foundation.layout.c_2.j(modifier, 80f).clip(CircleShape)
                        val avatarPolicy = BoxLayout.measurePolicy(Alignment.TopStart, false)
                        val avatarKeyHash = composer.compoundKeyHash
                        val avatarLocals = composer.currentLocals()
                        val avatarModifier = ModifierMaterializer.materialize(composer, avatarClip)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        ComposeUtils.updateNode(setMeasurePolicy, composer, avatarPolicy)
                        ComposeUtils.updateNode(setLocals, composer, avatarLocals)
                        if (composer.inserting || composer.rememberedValue() != avatarKeyHash) {
                            KeyHashUpdater.update(avatarKeyHash, composer, avatarKeyHash, setKeyHash)
                        }
                        ComposeUtils.updateNode(setModifier, composer, avatarModifier)
                        // The placeholder is always emitted with the title; when invite.avatar is
                        // true the photo for invite.id is emitted after it in the same box at full
                        // size.
                        placeholder(invite.title, composer, 0)
                        composer.startGroup(-1366282538)
                        if (invite.avatar) {
                            val fillSize: Modifier = Modifier.fillMaxSize()
                            photo(invite.id, fillSize, composer, 48)
                        }
                        composer.end(false)
                        // Closes the avatar box before the title is added to the column.
                        composer.end(true)
                        SpacerLayout.spacer(composer, androidx.compose.foundation.layout.c_2.e(modifier, 12f))
                        val titleColor = ColorSchemeTokens.textPrimary()
                        val titleSize = TextUnits.sp(19)
                        val bold = FontWeight.Bold
                        val centered = TextAlignment(3)
                        TextComponent.text(
                            invite.title, null, titleColor, titleSize, null, bold, null, 0L, null, centered, 0L, 0, false, 0, 0, null,
                            null, composer, 199680, 0, 130514,
                        )
                        // The channel flag picks the noun forms, subscriber words for a channel
                        // and participant words for a group, each passed to pluralForm as three
                        // variants with the count.
                        val memberCount = invite.members
                        val isChannel = invite.channel
                        val noun: String
                        val builder: StringBuilder
                        if (isChannel) {
                            noun = pluralForm(memberCount, "подписчик", "подписчика", "подписчиков")
                            builder = StringBuilder()
                        } else {
                            noun = pluralForm(memberCount, "участник", "участника", "участников")
                            builder = StringBuilder()
                        }
                        // The line is the count, a space, then the noun, so a count of 5 gives "5
                        // " followed by the form pluralForm returns for 5.
                        TextComponent.text(
                            builder.append(memberCount).append(" ").append(noun).toString(), null, ColorSchemeTokens.textSecondary(),
                            TextUnits.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            3072, 0, 131058,
                        )
                        composer.startGroup(-788895299)
                        // The description and the spacer before it appear only when about is
                        // non-empty; the group is still opened so the slot layout does not depend
                        // on it.
                        if (invite.about.length > 0) {
                            SpacerLayout.spacer(composer, androidx.compose.foundation.layout.c_2.e(modifier, 10f))
                            val descriptionColor = ColorSchemeTokens.textPrimary()
                            val descriptionSize = TextUnits.sp(15)
                            val descriptionAlign = TextAlignment(3)
                            TextComponent.text(
                                invite.about, null, descriptionColor, descriptionSize, null, null, null, 0L, null, descriptionAlign, 0L, 0, false, 0, 0,
                                null, null, composer, 3072, 0, 130546,
                            )
                        }
                        composer.end(false)
                        SpacerLayout.spacer(composer, androidx.compose.foundation.layout.c_2.e(modifier, 18f))
                        val buttonBackground = fillWidth.clip(CornerShapes.rounded(14f)).background(ColorSchemeTokens.accent(), rectangle)
                        val joiningState = listState as MutableState<Any?>
                        // The join button is disabled while the Boolean in listState is true; that
                        // same state is passed to the join handler.
                        val enabled = !(joiningState.getValue() as Boolean)
                        composer.startGroup(-788881046)
                        // The join handler is rebuilt when the invite, the join callback, scope,
                        // HandleContent or invite code changes; the invalid-flag state is passed
                        // to it as well.
                        val inviteChanged = composer.changed(invite)
                        val onJoined = handler as (Any?) -> Any?
                        val joinedChanged = inviteChanged or composer.changed(onJoined)
                        val scope = context as CoroutineScope
                        val scopeChanged = joinedChanged or composer.changedInstance(scope)
                        val groups = items as HandleContent
                        val groupsChanged = scopeChanged or composer.changedInstance(groups)
                        val inviteCode = data as String
                        val changed = groupsChanged or composer.changed(inviteCode)
                        var joinValue = composer.rememberedValue()
                        if (changed || joinValue === empty) {
                            joinValue = JoinActionHandler(invite, onJoined, scope, joiningState, groups, inviteCode, invalidState)
                            composer.updateRememberedValue(joinValue)
                        }
                        val onJoin = joinValue as () -> Any?
                        composer.end(false)
                        val joinButton = androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.f(buttonBackground, enabled, null, onJoin, 6), 0.0f, 13f, 1,
                        )
                        // The button label is centered in its own box node, which is closed before
                        // the dismiss button is emitted after it in the column.
                        val labelPolicy = BoxLayout.measurePolicy(Alignment.Center, false)
                        val labelKeyHash = composer.compoundKeyHash
                        val labelLocals = composer.currentLocals()
                        val labelModifier = ModifierMaterializer.materialize(composer, joinButton)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        ComposeUtils.updateNode(setMeasurePolicy, composer, labelPolicy)
                        ComposeUtils.updateNode(setLocals, composer, labelLocals)
                        if (composer.inserting || composer.rememberedValue() != labelKeyHash) {
                            KeyHashUpdater.update(labelKeyHash, composer, labelKeyHash, setKeyHash)
                        }
                        ComposeUtils.updateNode(setModifier, composer, labelModifier)
                        // invite.in set gives the open text for a channel or a group; otherwise a
                        // channel gets the subscribe text and a group the join text, so in false
                        // with channel true shows "Подписаться".
                        TextComponent.text(
                            LocaleStrings.localize(
                                if (invite.`in`) {
                                    if (isChannel) "Открыть канал" else "Открыть группу"
                                } else {
                                    if (isChannel) "Подписаться" else "Вступить в группу"
                                },
                            ),
                            null, ColorSchemeTokens.onAccent(), TextUnits.sp(16), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 199680, 0, 131026,
                        )
                        composer.end(true)
                        // The dismiss button follows the join button and uses ThemeToken23, unlike
                        // the ThemeToken24 button in the error body.
                        ButtonComponent.textButton(onDismiss, null, false, null, null, null, null, null, null, ThemeTokens.ThemeToken23, composer, 805306368)
                        composer.end(false)
                    }
                    // Closes the card column node opened at the top of this branch, after
                    // whichever of the three bodies ran.
                    composer.end(true)
                }
            }
        }
        // Every branch, skipped or not, ends here and returns Unit.
        return unitValue
    }
}
