/*
 * Builds one of three Compose screens from one Function3 object, chosen by kind: a reply/edit
 * banner (0), a chat quick-actions sheet (1) and an appearance preview card with a size slider
 * (any other value). The four constructor arguments are cast inside invoke according to kind, so
 * whoever creates the object must pair each kind with matching argument types. Each branch takes
 * the Composer from p2; kind 1 and the preview branch also read an Int from p3, and the preview
 * branch needs a ColumnScope in p1. Every layout block follows the same fixed call sequence. Every
 * remembered value is read from its slot and compared with Composer.Empty before it is built.
 */
package app.chat.ui

import N.*
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Reply
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.runtime.Composer
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import t.a
import k5.f
import com.fenterio.app.data.remote.ChatView
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape

// Compose content lambdas: reply/edit banner above the chat input, chat actions bottom sheet,
// and the chat appearance preview card with a font size slider.
class ContentLambda(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val fourthArg: Any?,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The arguments are cast according to kind, and a mismatch throws ClassCastException. For kind
     * 0: firstArg is UiMessage?, secondArg is UiMessage?, thirdArg is Function0<Unit> and
     * fourthArg is String?. For kind 1: firstArg is ChatView, secondArg is app.chat2.C_2, and
     * thirdArg and fourthArg are MutableState<Boolean>. For any other kind: p1 must be ColumnScope, firstArg
     * is MutableState holding a k5.a_2, secondArg is N.e0_2, thirdArg is CoroutineScope and fourthArg is c5.k_2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Read once and reused as the background shape of the banner's accent bar and of the
        // preview's plain fill.
        val rectShape = RectangleShape
        // Each remembered slot below is compared with this value by identity (===). A match means
        // nothing has been stored in that slot yet, so the value is built and passed to d0.
        val emptySlot = Composer.Empty
        // Bare Modifier used as the start of the small fixed-size pieces (icon, spacers, bar) so
        // they don't inherit the row's full width.
        val base = Modifier

        // Only 0 and 1 have their own branches. Any other kind, for example 2 or -1, renders the
        // preview card.
        when (kind) {
            0 -> {
                // Edit/reply banner in the chat composer ("Отмена" + bar showing target/edit preview).
                val it = p2 as Composer
                // Opens a keyed group that the p(false) just below pairs with. The single slot
                // read between them holds the state object for the banner.
                it.T(-533761055)
                var hoisted = it.K()
                if (hoisted === emptySlot) {
                    // Built only on the first pass, starting at null. Later passes get the same
                    // object back from K(), which lets the banner hold a message from one pass to
                    // the next.
                    hoisted = N.d_2.P(null, structuralEqualityPolicy<Any?>())
                    it.d0(hoisted)
                }
                it.p(false)
                // The cast matches what was stored above; nothing else is ever written to this
                // slot.
                val displayed = hoisted as androidx.compose.runtime.MutableState<UiMessage?>
                val cur = firstArg as UiMessage?
                // Keep showing the last target while the banner animates out
                if (cur != null) displayed.value = cur
                // Read after the possible write, so on the pass where firstArg first becomes
                // non-null the banner already shows that message.
                val item = displayed.value
                // When nothing has ever been set, nothing is emitted and invoke returns after the
                // group. Only a non-null firstArg writes to the state, so once a message has been
                // shown this stays non-null for the life of the slot.
                if (item != null) {
                    // Edit mode depends only on whether secondArg is non-null. Its fields are
                    // never read, so the header text and preview always come from item.
                    val isEdit = (secondArg as UiMessage?) != null
                    val fillWidth = Modifier.fillMaxWidth()
                    val gap = 8f
                    // gap (8) is used both here and for the spacer after the accent bar, so
                    // changing it moves both.
                    val modifier = androidx.compose.foundation.layout.a_2.n(fillWidth, 14f, gap, 4f, 0.0f, 8)
                    val verticalAlignment = Alignment.CenterVertically
                    // Row measure policy with start arrangement and vertically centred children.
                    // The children are the icon, a spacer, the bar, a spacer, the text column and
                    // the close box.
                    val measurePolicy = t.g0_2.b(Arrangement.Start, verticalAlignment, it, 48)
                    // Row block. P and m() are read before X(), then O_3 chooses between
                    // l(factory) and g0(). After that come the measure policy, the locals, the key
                    // hash and the modifier, in that order. The key-hash step runs only when O_3
                    // is true or K() differs from the P read here. Every later block repeats this
                    // sequence.
                    val rowKeyHash = it.P
                    val rowLocals = it.m()
                    val materialized = Z.a_2.d(it, modifier)
                    val factory = y0.j_2.b
                    // This X() pairs with the last of the three p(true) calls in this branch. The
                    // column and the close box are emitted between them.
                    it.X()
                    if (it.O_3) {
                        it.l(factory)
                    } else {
                        it.g0()
                    }
                    val setMeasurePolicy = y0.j_2.f
                    N.d_2.Y(setMeasurePolicy, it, measurePolicy)
                    val setLocals = y0.j_2.e
                    N.d_2.Y(setLocals, it, rowLocals)
                    val setKeyHash = y0.j_2.g
                    if (it.O_3 || it.K() != rowKeyHash) {
                        X.w_2.v(rowKeyHash, it, rowKeyHash, setKeyHash)
                    }
                    val setModifier = y0.j_2.d
                    N.d_2.Y(setModifier, it, materialized)
                    // The icon follows the same isEdit test as the header text, so the two always
                    // agree.
                    val icon = if (isEdit) Icons.Outlined.Edit else Icons.AutoMirrored.Outlined.Reply
                    val accent = w5.a_2.f()
                    K.b0_2.a(icon, null, androidx.compose.foundation.layout.c_2.j(base, 22f), accent, it, 432, 0)
                    t.e_2.b(it, androidx.compose.foundation.layout.c_2.n(base, 12f))
                    // The bar takes its colour from the same w5.a_2.f() call as the icon, so both
                    // change together.
                    val barModifier = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.c_2.n(base, 2f), 34f
                    ).background(w5.a_2.f(), rectShape)
                    t.p_2.a(barModifier, it, 0)
                    t.e_2.b(it, androidx.compose.foundation.layout.c_2.n(base, gap))
                    // Column holding the two text lines. It sits inside the row opened above.
                    val columnModifier = t.j0_2.a()
                    val columnPolicy = t.u_2.a(Arrangement.Top, Alignment.Start, it, 0)
                    // The column repeats the row's block sequence with its own key hash, locals
                    // and modifier. The setters and factory from the row are reused.
                    val columnKeyHash = it.P
                    val columnLocals = it.m()
                    val columnMaterialized = Z.a_2.d(it, columnModifier)
                    it.X()
                    if (it.O_3) {
                        it.l(factory)
                    } else {
                        it.g0()
                    }
                    N.d_2.Y(setMeasurePolicy, it, columnPolicy)
                    N.d_2.Y(setLocals, it, columnLocals)
                    if (it.O_3 || it.K() != columnKeyHash) {
                        X.w_2.v(columnKeyHash, it, columnKeyHash, setKeyHash)
                    }
                    N.d_2.Y(setModifier, it, columnMaterialized)
                    // The header is chosen three ways. In edit mode it is "Редактирование". A
                    // reply to one's own message gives "Ответ " joined with "себе". Any other
                    // reply gives "Ответ " joined with fourthArg. fourthArg is cast only in that
                    // last case, so a wrong type there fails only when replying to someone else's
                    // message.
                    K.H2_2.b(
                        if (isEdit) p5.s_2.a("Редактирование") else X.w_2.l(p5.s_2.a("Ответ "), if (item.isOwn) p5.s_2.a("себе") else fourthArg as String?),
                        null,
                        w5.a_2.f(), u6.d_2.p(14), null,
                        FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, it, 199680, 3072, 122834
                    )
                    // The preview line is built from both text and attachment by f4.a_2.H, so a
                    // message with an empty text still gets whatever that function returns for the
                    // attachment.
                    K.H2_2.b(
                        f4.a_2.H(item.text, item.attachment),
                        null, w5.a_2.n(), u6.d_2.p(14), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, it, 3072, 3120, 120818
                    )
                    // Pairs with the column's X(). The close box that follows is therefore a
                    // sibling of the column inside the row.
                    it.p(true)
                    // thirdArg is the only callback in this branch. It is cast here and handed to
                    // a_2.f together with the circle-clipped modifier of size 40.
                    val closeButtonModifier = androidx.compose.foundation.a_2.f(
                        androidx.compose.foundation.layout.c_2.j(base, 40f).clip(CircleShape),
                        false, null, thirdArg as Function0<Unit>, 7
                    )
                    // Centred box policy for the single close icon.
                    val boxPolicy = t.p_2.e(Alignment.Center, false)
                    val boxKeyHash = it.P
                    val boxLocals = it.m()
                    val boxMaterialized = Z.a_2.d(it, closeButtonModifier)
                    it.X()
                    if (it.O_3) {
                        it.l(factory)
                    } else {
                        it.g0()
                    }
                    N.d_2.Y(setMeasurePolicy, it, boxPolicy)
                    N.d_2.Y(setLocals, it, boxLocals)
                    if (it.O_3 || it.K() != boxKeyHash) {
                        X.w_2.v(boxKeyHash, it, boxKeyHash, setKeyHash)
                    }
                    N.d_2.Y(setModifier, it, boxMaterialized)
                    // The close icon receives this label as its second argument, where the leading
                    // icon passes null.
                    val closeLabel = p5.s_2.a("Отмена")
                    K.b0_2.a(Icons.Filled.Close, closeLabel, null, w5.a_2.n(), it, 0, 4)
                    // The first p(true) pairs with the close box's X(), the second with the row's.
                    it.p(true)
                    it.p(true)
                }
            }
            1 -> {
                // Bottom sheet with quick-actions for a chat: pin, mute, archive, clear history.
                val it = p2 as Composer
                // p3 is only read as a bit mask here.
                val it2 = (p3 as Number).toInt()
                // Example: p3 = 16 gives 16 and 0x11 = 16, so if B() is true only O() runs and
                // nothing below is emitted. p3 = 17 gives 17, so the sheet is always built.
                if ((it2 and 0x11) == 16 && it.B()) {
                    it.O()
                } else {
                    // Header row with horizontal value 20 and vertical value 6 passed to a_2.k,
                    // followed by the title block.
                    val headerModifier = androidx.compose.foundation.layout.a_2.k(
                        Modifier.fillMaxWidth(), 20f, 6f
                    )
                    val horizontalPolicy = t.g0_2.b(Arrangement.Start, Alignment.CenterVertically, it, 48)
                    val rowKeyHash = it.P
                    val rowLocals = it.m()
                    val materialized = Z.a_2.d(it, headerModifier)
                    val factory = y0.j_2.b
                    it.X()
                    if (it.O_3) {
                        it.l(factory)
                    } else {
                        it.g0()
                    }
                    N.d_2.Y(y0.j_2.f, it, horizontalPolicy)
                    N.d_2.Y(y0.j_2.e, it, rowLocals)
                    val setKeyHash = y0.j_2.g
                    if (it.O_3 || it.K() != rowKeyHash) {
                        X.w_2.v(rowKeyHash, it, rowKeyHash, setKeyHash)
                    }
                    N.d_2.Y(y0.j_2.d, it, materialized)
                    val view = firstArg as ChatView
                    // Both view.nick and view.title go to x4.b_2.h with 44. The title is also
                    // drawn as text just after.
                    x4.b_2.h(view.nick, 44, null, false, view.title, it, 48, 12)
                    t.e_2.b(it, androidx.compose.foundation.layout.c_2.n(base, 14f))
                    val titleColor = w5.a_2.m()
                    val titleStyle = u6.d_2.p(18)
                    K.H2_2.b(
                        view.title, null, titleColor, titleStyle, null,
                        FontWeight.SemiBold, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, it, 199680, 3120, 120786
                    )
                    // Pairs with the header row's X(). The spacer and the four action entries
                    // below are emitted outside the row.
                    it.p(true)
                    t.e_2.b(it, androidx.compose.foundation.layout.c_2.e(base, 8f))
                    // pinned true shows "Открепить", otherwise "Закрепить". The icon is PushPin in
                    // both cases.
                    val pinVerb = if (view.pinned) "Открепить" else "Закрепить"
                    val pinLabel = p5.s_2.a(pinVerb)
                    val pinIcon = Icons.Outlined.PushPin
                    // Each action gets its own keyed group around its remembered callback. The
                    // four keys differ so each callback keeps its own slot.
                    it.T(1281922211)
                    val holder = secondArg as app.chat2.C_2
                    // Kotlin's Boolean or does not short-circuit, so h(holder) and f(view) are
                    // both called on every pass. Swapping in || would skip the second call
                    // whenever the first is true.
                    val i1 = it.h(holder) or it.f(view)
                    var rememberBlock = it.K()
                    val sheetVisible = thirdArg as MutableState<Any?>
                    // The callback is rebuilt when either check reports true or the slot is still
                    // empty. Otherwise the stored one is reused.
                    if (i1 || rememberBlock === emptySlot) {
                        // The pin, mute and archive callbacks share holder, view and sheetVisible
                        // and differ only in the trailing index 0, 1 or 2.
                        rememberBlock = o5.p_2(holder, view, sheetVisible, 0)
                        it.d0(rememberBlock)
                    }
                    it.p(false)
                    c1.d_2.u(0, 4, rememberBlock as Function0<Unit>, it, pinLabel, pinIcon, false)
                    val muted = view.muted
                    // muted true pairs "Включить звук" with the Notifications icon. muted false
                    // pairs "Выключить звук" with NotificationsOff.
                    val muteVerb = if (muted) "Включить звук" else "Выключить звук"
                    val muteLabel = p5.s_2.a(muteVerb)
                    val muteIcon = if (muted) Icons.Filled.Notifications else Icons.Filled.NotificationsOff
                    it.T(1281929059)
                    val i2slot = it.h(holder) or it.f(view)
                    var rememberSlot = it.K()
                    if (i2slot || rememberSlot === emptySlot) {
                        rememberSlot = o5.p_2(holder, view, sheetVisible, 1)
                        it.d0(rememberSlot)
                    }
                    it.p(false)
                    c1.d_2.u(0, 4, rememberSlot as Function0<Unit>, it, muteLabel, muteIcon, false)
                    // archived true shows "Вернуть из архива", otherwise "В архив". The icon is
                    // Archive either way.
                    val archiveVerb = if (view.archived) "Вернуть из архива" else "В архив"
                    val archiveLabel = p5.s_2.a(archiveVerb)
                    val archiveIcon = Icons.Filled.Archive
                    it.T(1281933929)
                    val i3flag = it.h(holder) or it.f(view)
                    var rememberTag = it.K()
                    if (i3flag || rememberTag === emptySlot) {
                        rememberTag = o5.p_2(holder, view, sheetVisible, 2)
                        it.d0(rememberTag)
                    }
                    it.p(false)
                    c1.d_2.u(0, 4, rememberTag as Function0<Unit>, it, archiveLabel, archiveIcon, false)
                    val clearLabel = p5.s_2.a("Очистить историю")
                    val clearIcon = Icons.Filled.DeleteSweep
                    it.T(1281938582)
                    // Only view is checked here, because holder is not passed to this callback.
                    val i4flag = it.f(view)
                    var rememberAction = it.K()
                    if (i4flag || rememberAction === emptySlot) {
                        // Unlike the other three, this callback is built by k6.e0_2 from view, the
                        // fourthArg state and sheetVisible. Changes to the fourthArg state object
                        // alone do not rebuild it.
                        rememberAction = k6.e0_2(view, fourthArg as MutableState<Any?>, sheetVisible, 7)
                        it.d0(rememberAction)
                    }
                    it.p(false)
                    // This last entry passes 384 and 0 where the others pass 0 and 4, and its
                    // final flag is true instead of false.
                    c1.d_2.u(384, 0, rememberAction as Function0<Unit>, it, clearLabel, clearIcon, true)
                    // The closing spacer is built on navigationBarsPadding, so its space grows
                    // with the system bar inset.
                    t.e_2.b(it, androidx.compose.foundation.layout.c_2.e(base.navigationBarsPadding(), 12f))
                }
            }
            else -> {
                // Chat appearance preview card: two sample messages and a font size slider.
                val card = p1 as ColumnScope
                // The Composer comes from p2 as in the other branches.
                val alignCenter = p2 as Composer
                val texton = (p3 as Number).toInt()
                // When bits 6 of p3 are clear, one of them is filled from f(card): 4 if it is
                // true, 2 if not. Example: p3 = 0 with f(card) false gives 2. p3 = 18 already has
                // bit 2 set and stays 18.
                val dirty = if ((texton and 6) == 0) texton or (if (alignCenter.f(card)) 4 else 2) else texton
                // Example: dirty = 18 gives 18 and 0x13 = 18, so if B() is true only O() runs.
                // dirty = 2 gives 2, so the card is built.
                if ((dirty and 0x13) == 18 && alignCenter.B()) {
                    alignCenter.O()
                } else {
                    val fillWidth = Modifier.fillMaxWidth()
                    val cardHeight = androidx.compose.foundation.layout.c_2.e(fillWidth, 220f)
                    val corner = 14f
                    val flat = 0f
                    // Top corners are rounded by 14 and bottom corners are flat, so the preview
                    // joins the slider row below it.
                    val rowMaxed = cardHeight.clip(
                        RoundedCornerShape(z.b_2(corner), z.b_2(corner), z.b_2(flat), z.b_2(flat))
                    )
                    // Box with TopStart alignment. The background and the message column are both
                    // drawn inside it, one on top of the other.
                    val stacked = t.p_2.e(Alignment.TopStart, false)
                    val boxKeyHash = alignCenter.P
                    val boxLocals = alignCenter.m()
                    val boxMaterialized = Z.a_2.d(alignCenter, rowMaxed)
                    val factory = y0.j_2.b
                    // This X() pairs with the fourth p(true), the one issued after the outgoing
                    // bubble.
                    alignCenter.X()
                    if (alignCenter.O_3) {
                        alignCenter.l(factory)
                    } else {
                        alignCenter.g0()
                    }
                    val setMeasurePolicy = y0.j_2.f
                    N.d_2.Y(setMeasurePolicy, alignCenter, stacked)
                    val setLocals = y0.j_2.e
                    N.d_2.Y(setLocals, alignCenter, boxLocals)
                    val setKeyHash = y0.j_2.g
                    if (alignCenter.O_3 || alignCenter.K() != boxKeyHash) {
                        X.w_2.v(boxKeyHash, alignCenter, boxKeyHash, setKeyHash)
                    }
                    val setModifier = y0.j_2.d
                    N.d_2.Y(setModifier, alignCenter, boxMaterialized)
                    val bgState = firstArg as MutableState<Any?>
                    // Cast from the state's current value. A state holding anything other than
                    // k5.a_2 throws here.
                    val bgSize = bgState.value as k5.a_2
                    // f on that value selects the backdrop: p5.r_2.a when true, a full-size fill
                    // of w5.a_2.a() when false. The two alternatives use distinct group keys.
                    if (bgSize.f) {
                        alignCenter.T(2117647697)
                        p5.r_2.a(null, alignCenter, 0)
                        alignCenter.p(false)
                    } else {
                        alignCenter.T(2117648496)
                        val bgModifier = Modifier.fillMaxSize().background(w5.a_2.a(), rectShape)
                        t.p_2.a(bgModifier, alignCenter, 0)
                        alignCenter.p(false)
                    }
                    val fontSizeState = secondArg as N.e0_2
                    // Read once for the sample bubbles. The slider and the size label read the
                    // state again separately.
                    val fontSize = fontSizeState.i()
                    // Group holding eight remembered callbacks, closed by the p(false) after the
                    // last one.
                    alignCenter.T(2117652001)
                    var remember1 = alignCenter.K()
                    // Each of the eight slots is filled only when empty and never compared with
                    // any input. The callbacks are therefore built once and do not follow state
                    // changes.
                    if (remember1 === emptySlot) {
                        remember1 = IndexedCallback(29)
                        alignCenter.d0(remember1)
                    }
                    val callback1 = remember1 as Function1<Any?, Unit>
                    var remember2 = X.w_2.i(2117652138, alignCenter, false)
                    if (remember2 === emptySlot) {
                        remember2 = D5.b_2(5)
                        alignCenter.d0(remember2)
                    }
                    val callback2 = remember2 as Function2<Any?, Any?, Unit>
                    var remember3 = X.w_2.i(2117652545, alignCenter, false)
                    if (remember3 === emptySlot) {
                        remember3 = v5.g_2(0)
                        alignCenter.d0(remember3)
                    }
                    val callback3 = remember3 as Function1<Any?, Unit>
                    var remember4 = X.w_2.i(2117652682, alignCenter, false)
                    if (remember4 === emptySlot) {
                        remember4 = D5.b_2(6)
                        alignCenter.d0(remember4)
                    }
                    val callback4 = remember4 as Function2<Any?, Any?, Unit>
                    var remember5 = X.w_2.i(2117653089, alignCenter, false)
                    if (remember5 === emptySlot) {
                        remember5 = m5.r_2(8)
                        alignCenter.d0(remember5)
                    }
                    val callback5 = remember5 as Function1<Any?, Unit>
                    var remember6 = X.w_2.i(2117653217, alignCenter, false)
                    if (remember6 === emptySlot) {
                        remember6 = v5.g_2(1)
                        alignCenter.d0(remember6)
                    }
                    val callback6 = remember6 as Function1<Any?, Unit>
                    var remember7 = X.w_2.i(2117653345, alignCenter, false)
                    if (remember7 === emptySlot) {
                        remember7 = v5.g_2(2)
                        alignCenter.d0(remember7)
                    }
                    val callback7 = remember7 as Function1<Any?, Unit>
                    var remember8 = X.w_2.i(2117653473, alignCenter, false)
                    if (remember8 === emptySlot) {
                        remember8 = v5.g_2(3)
                        alignCenter.d0(remember8)
                    }
                    val callback8 = remember8 as Function1<Any?, Unit>
                    alignCenter.p(false)
                    // PeerChatParams is rebuilt on every pass rather than remembered, so the
                    // bubbles always receive the latest fontSize. Only the callbacks inside it are
                    // reused.
                    val ref = PeerChatParams(
                        "Kira", fontSize, "", callback1, callback2, callback3, callback4,
                        callback5, callback6, callback7, callback8, false
                    )
                    val fillSize = Modifier.fillMaxSize()
                    val contentPadding = 10f
                    // contentPadding (10) is used again as the bottom padding of the size label at
                    // the end.
                    val columnMod = androidx.compose.animation.b_2.a(
                        androidx.compose.foundation.layout.a_2.j(fillSize, contentPadding), null, 3
                    )
                    // Bottom arrangement keeps the two bubbles against the lower edge of the box
                    // however tall it is.
                    val colArrangement = t.u_2.a(Arrangement.Bottom, Alignment.Start, alignCenter, 6)
                    val columnKeyHash = alignCenter.P
                    val columnLocals = alignCenter.m()
                    val columnMaterialized = Z.a_2.d(alignCenter, columnMod)
                    alignCenter.X()
                    if (alignCenter.O_3) {
                        alignCenter.l(factory)
                    } else {
                        alignCenter.g0()
                    }
                    N.d_2.Y(setMeasurePolicy, alignCenter, colArrangement)
                    N.d_2.Y(setLocals, alignCenter, columnLocals)
                    if (alignCenter.O_3 || alignCenter.K() != columnKeyHash) {
                        X.w_2.v(columnKeyHash, alignCenter, columnKeyHash, setKeyHash)
                    }
                    N.d_2.Y(setModifier, alignCenter, columnMaterialized)
                    val startArrangement = Arrangement.Start
                    val topAlignment = Alignment.Top
                    val incomingPolicy = t.g0_2.b(startArrangement, topAlignment, alignCenter, 0)
                    val incomingKeyHash = alignCenter.P
                    val incomingLocals = alignCenter.m()
                    // The incoming row wraps its content on base. The outgoing row uses fillWidth
                    // with Arrangement.End, which pushes its bubble to the end edge.
                    val incomingMaterialized = Z.a_2.d(alignCenter, base)
                    alignCenter.X()
                    if (alignCenter.O_3) {
                        alignCenter.l(factory)
                    } else {
                        alignCenter.g0()
                    }
                    N.d_2.Y(setMeasurePolicy, alignCenter, incomingPolicy)
                    N.d_2.Y(setLocals, alignCenter, incomingLocals)
                    if (alignCenter.O_3 || alignCenter.K() != incomingKeyHash) {
                        X.w_2.v(incomingKeyHash, alignCenter, incomingKeyHash, setKeyHash)
                    }
                    N.d_2.Y(setModifier, alignCenter, incomingMaterialized)
                    val incomingText = p5.s_2.a("Привет!")
                    val now = v5.s_2.a
                    // Incoming sample: id 1, third flag false, timestamp now minus 120000. The
                    // outgoing sample is built with id 2, that flag true and now minus 60000, so
                    // the incoming one is always the earlier.
                    val m10Text = UiMessage(
                        1L, incomingText, false, now - 120000, false, false,
                        false, false, false, null, null, 0, 0, null, null, null, null,
                        null, 0, 0L, 0.0f, false, false, null, null, null, null, 0L,
                        0L, false, 0, 0L, 0, -16, 3
                    )
                    // Both bubbles get the same ref, so they share one font size and one set of
                    // callbacks.
                    MessageBubble.render(m10Text, true, ref, null, false, alignCenter, 48, 24)
                    // Pairs with the incoming row's X().
                    alignCenter.p(true)
                    val spacing = 6f
                    // Spacer of 6 between the two rows. The same value is used as the slider row's
                    // vertical value.
                    t.e_2.b(alignCenter, androidx.compose.foundation.layout.c_2.e(base, spacing))
                    val outgoingPolicy = t.g0_2.b(Arrangement.End, topAlignment, alignCenter, 6)
                    val outgoingKeyHash = alignCenter.P
                    val outgoingLocals = alignCenter.m()
                    val outgoingMaterialized = Z.a_2.d(alignCenter, fillWidth)
                    alignCenter.X()
                    if (alignCenter.O_3) {
                        alignCenter.l(factory)
                    } else {
                        alignCenter.g0()
                    }
                    N.d_2.Y(setMeasurePolicy, alignCenter, outgoingPolicy)
                    N.d_2.Y(setLocals, alignCenter, outgoingLocals)
                    if (alignCenter.O_3 || alignCenter.K() != outgoingKeyHash) {
                        X.w_2.v(outgoingKeyHash, alignCenter, outgoingKeyHash, setKeyHash)
                    }
                    N.d_2.Y(setModifier, alignCenter, outgoingMaterialized)
                    val outgoingMessage = UiMessage(
                        2L, p5.s_2.a("Привет! Как дела?"), true, now - 60000, true, false,
                        false, false, false, null, null, 0, 0, null, null, null, null,
                        null, 0, 0L, 0.0f, false, false, null, null, null, null, 0L,
                        0L, false, 0, 0L, 0, -32, 3
                    )
                    MessageBubble.render(outgoingMessage, true, ref, null, false, alignCenter, 48, 24)
                    // The three p(true) calls pair with the outgoing row, the message column and
                    // the preview box, in that order.
                    alignCenter.p(true)
                    alignCenter.p(true)
                    alignCenter.p(true)
                    // Slider row emitted after the box closes, so it is a sibling of the box in
                    // the card's ColumnScope.
                    val sliderRowModifier = androidx.compose.foundation.layout.a_2.k(fillWidth, 16f, spacing)
                    val sliderRowPolicy = t.g0_2.b(startArrangement, Alignment.CenterVertically, alignCenter, 48)
                    val sliderRowKeyHash = alignCenter.P
                    val sliderRowLocals = alignCenter.m()
                    val sliderRowMaterialized = Z.a_2.d(alignCenter, sliderRowModifier)
                    alignCenter.X()
                    if (alignCenter.O_3) {
                        alignCenter.l(factory)
                    } else {
                        alignCenter.g0()
                    }
                    N.d_2.Y(setMeasurePolicy, alignCenter, sliderRowPolicy)
                    N.d_2.Y(setLocals, alignCenter, sliderRowLocals)
                    if (alignCenter.O_3 || alignCenter.K() != sliderRowKeyHash) {
                        X.w_2.v(sliderRowKeyHash, alignCenter, sliderRowKeyHash, setKeyHash)
                    }
                    N.d_2.Y(setModifier, alignCenter, sliderRowMaterialized)
                    // A size-13 "A" before the slider and a size-21 "A" after it frame the
                    // control.
                    K.H2_2.b(
                        "A", null, w5.a_2.n(), u6.d_2.p(13), null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, alignCenter, 3078, 0, 131058
                    )
                    val sliderValue = fontSizeState.i()
                    // The slider range is 12 to 22.
                    val sizeRange = R5.a_2(12.0f, 22.0f)
                    val thumbColor = w5.a_2.f()
                    val activeTrackColor = w5.a_2.f()
                    val inactiveTrackColor = w5.a_2.l()
                    val sliderColors = K.H1_2.g(
                        thumbColor, activeTrackColor, w5.a_2.f(), inactiveTrackColor, w5.a_2.o(), alignCenter, 992
                    )
                    val sliderModifier = androidx.compose.foundation.layout.a_2.l(t.j0_2.a(), 12f, 0.0f, 2)
                    alignCenter.T(2117679244)
                    // The value-change callback is rebuilt only when f(fontSizeState) reports true
                    // or the slot is empty.
                    val stateChanged = alignCenter.f(fontSizeState)
                    var onValueChange = alignCenter.K()
                    if (stateChanged || onValueChange === emptySlot) {
                        // FloatStateCallback receives the state object itself, so it can update
                        // the size while the slider moves.
                        onValueChange = FloatStateCallback(fontSizeState, 3)
                        alignCenter.d0(onValueChange)
                    }
                    val onValueChangeFn = onValueChange as Function1<Any?, Unit>
                    alignCenter.p(false)
                    alignCenter.T(2117682260)
                    val scope = thirdArg as CoroutineScope
                    val scopeChanged = alignCenter.h(scope)
                    val settings = fourthArg as c5.k_2
                    // Non-short-circuit or: h(scope), h(settings) and f(fontSizeState) are all
                    // called on every pass in this order. If any reports true, the finish callback
                    // is rebuilt.
                    val finishedChanged = scopeChanged or alignCenter.h(settings) or alignCenter.f(fontSizeState)
                    var onValueChangeFinished = alignCenter.K()
                    if (finishedChanged || onValueChangeFinished === emptySlot) {
                        // Same k6.e0_2 factory as the clear-history action, here with index 11 and
                        // the scope, settings and size state.
                        onValueChangeFinished = k6.e0_2(scope, settings, fontSizeState, 11)
                        alignCenter.d0(onValueChangeFinished)
                    }
                    val onValueChangeFinishedFn = onValueChangeFinished as Function0<Unit>
                    alignCenter.p(false)
                    K.h2_2.f(
                        sliderValue, onValueChangeFn, sliderModifier, false, sizeRange, 9,
                        onValueChangeFinishedFn, sliderColors, null, alignCenter, 196608, 264
                    )
                    K.H2_2.b(
                        "A", null, w5.a_2.n(), u6.d_2.p(21), null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, alignCenter, 3078, 0, 131058
                    )
                    // Pairs with the slider row's X(). The size label below is a direct child of
                    // the card column.
                    alignCenter.p(true)
                    // The size is truncated, not rounded, before formatting. Example: 16.7 becomes
                    // 16 and the label reads "16 пт".
                    val notchLabel = p5.s_2.b("%s пт", fontSizeState.i().toInt())
                    val innerColor = w5.a_2.n()
                    val titleStyle = u6.d_2.p(13)
                    // card.a receives CenterHorizontally. The label gets bottom padding
                    // contentPadding (10) and no padding on the other sides.
                    val innerModifier = androidx.compose.foundation.layout.a_2.n(
                        card.a(base, Alignment.CenterHorizontally), 0.0f, 0.0f, 0.0f, contentPadding, 7
                    )
                    K.H2_2.b(
                        notchLabel, innerModifier, innerColor, titleStyle, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, alignCenter, 3072, 0, 131056
                    )
                }
            }
        }
        // Every kind returns Unit; the UI is produced only through the Composer calls.
        return Unit
    }
}
