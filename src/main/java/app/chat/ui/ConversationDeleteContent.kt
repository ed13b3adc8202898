/*
 * Builds the two halves of a conversation-delete confirmation as Compose lambdas, with the
 * constructor used choosing the half. The (onDelete, canDelete, deleteState) constructor gives
 * kind 0, a button whose click action is a ConfirmDeleteAction built from those three values and
 * cached in the composer. The (canDelete, deleteState, peerName) constructor gives kind 1, the
 * body. When canDelete is true, the body is a full-width clickable row with a control bound to
 * deleteState and a label naming peerName. Otherwise it is a single muted line of text. Both
 * halves receive the same deleteState, so the caller passes one MutableState to both instances.
 */
package app.chat.ui

import N.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.drawing.LocaleStrings
import app.ui.common.StateClickAction
import app.ui.state.StateCallback
import app.ui3.ColorSchemeTokens

class ConversationDeleteContent : (Any?, Any?) -> Any? {

    /**
     * 0 selects the button branch in invoke. Every other value, including the 1 set by the second
     * constructor, takes the body branch.
     */
    val kind: Int
    /**
     * Holds onDelete for kind 0 and peerName for kind 1. invoke casts it according to kind, so a
     * constructor and kind mismatch would throw.
     */
    val payload: Any?
    val canDelete: Boolean
    /**
     * Read and toggled by the body, and handed to ConfirmDeleteAction by the button.
     */
    val deleteState: MutableState<Boolean>

    constructor(
        onDelete: (Boolean) -> Unit,
        canDelete: Boolean,
        deleteState: MutableState<Boolean>
    ) {
        kind = 0
        payload = onDelete
        this.canDelete = canDelete
        this.deleteState = deleteState
    }

    constructor(
        canDelete: Boolean,
        deleteState: MutableState<Boolean>,
        peerName: String
    ) {
        kind = 1
        this.canDelete = canDelete
        this.deleteState = deleteState
        payload = peerName
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ) : Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Skip when nothing changed and the composer allows it
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    composer.T(2115277197)
                    val onDelete = payload as (Boolean) -> Unit
                    // The non-short-circuit or evaluates both composer.f and composer.g on every
                    // pass, even when the first is already true.
                    val changed = composer.f(onDelete) or composer.g(canDelete)
                    var onClick = composer.K()
                    // ConfirmDeleteAction is rebuilt only when onDelete or canDelete changed or
                    // the stored value is Composer.Empty; a new deleteState alone does not rebuild it.
                    if (changed || onClick === Composer.Empty) {
                        onClick = ConfirmDeleteAction(onDelete, canDelete, deleteState)
                        composer.d0(onClick)
                    }
                    val confirm = onClick as () -> Unit
                    composer.p(false)
                    K.m0_2.d(confirm, null, false, null, null, null, null, null, null,
                        ChatActionCache.deleteButtonLambda, composer, 805306368)
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else if (canDelete) {
                    composer.T(1148409264)
                    val clipped = Modifier.fillMaxWidth().clip(RoundedCornerShape(8))
                    composer.T(2115258400)
                    // Unlike kind 0, this action is created only when the slot is Composer.Empty.
                    // It keeps the deleteState it first received even if a different state object
                    // is passed on a later recomposition.
                    var onToggle = composer.K()
                    // Kept in a local so the same sentinel can be compared again for the second
                    // cached callback below.
                    val empty = Composer.Empty
                    if (onToggle === empty) {
                        onToggle = StateClickAction(4, deleteState)
                        composer.d0(onToggle)
                    }
                    val toggle = onToggle as () -> Unit
                    composer.p(false)
                    // The toggle is attached after fillMaxWidth and the rounded clip, so it sits
                    // inside the clipped area. The Int overload of RoundedCornerShape takes a
                    // corner percent, here 8.
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.f(clipped, false, null, toggle, 7), 0.0f, 4f, 1)
                    val verticalAlignment = Alignment.CenterVertically
                    val measurePolicy = t.g0_2.b(Arrangement.Start, verticalAlignment, composer, 48)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = Z.a_2.d(composer, rowModifier)
                    val factory = y0.j_2.b
                    // Row node: create it when inserting, otherwise reuse it
                    composer.X()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.g0()
                    }
                    N.d_2.Y(y0.j_2.f, composer, measurePolicy)
                    N.d_2.Y(y0.j_2.e, composer, localMap)
                    val setHash = y0.j_2.g
                    if (composer.O_3 || composer.K() != compositeKeyHash) {
                        X.w_2.v(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    N.d_2.Y(y0.j_2.d, composer, materialized)
                    // Reading deleteState.value during composition makes this row recompose
                    // whenever the toggle or the control changes it.
                    val checked = deleteState.value
                    composer.T(308829594)
                    var onCheckedChange = composer.K()
                    // Same caching rule as onToggle: the callback is created once, when the slot
                    // is Composer.Empty, and then reused.
                    if (onCheckedChange === empty) {
                        onCheckedChange = StateCallback(3, deleteState as MutableState<Any?>)
                        composer.d0(onCheckedChange)
                    }
                    val checkedChange = onCheckedChange as (Boolean) -> Unit
                    composer.p(false)
                    K.M_2.a(checked, checkedChange, null, false,
                        K.m0_2.e(ColorSchemeTokens.accent(), ColorSchemeTokens.muted(), composer), null, composer, 48)
                    // peerName fills the %s placeholder through LocaleStrings.format, so the label
                    // is localized with the name inserted.
                    K.H2_2.b(LocaleStrings.format("Также удалить для %s", payload as String),
                        null, ColorSchemeTokens.textPrimary(), u6.d_2.p(15), null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.T(1148916486)
                    K.H2_2.b(LocaleStrings.translate("Это действие нельзя отменить."),
                        null, ColorSchemeTokens.muted(), u6.d_2.p(15), null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    composer.p(false)
                }
                return Unit
            }
        }
    }
}
