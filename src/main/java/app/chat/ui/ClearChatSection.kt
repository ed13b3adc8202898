/*
 * Renders the clear-chat options as a composable lambda that takes a composer and a change mask.
 * When forSelfOnly is true or the current conversation is a group, it shows only a notice text in
 * the secondary color. Otherwise it emits a clickable row that holds a checkbox bound to
 * clearChecked and a label that names friendName. The row's click callback and the checkbox
 * callback are each built only when their composer slot still holds Composer.Empty, then stored
 * and reused on later passes.
 */
package app.chat.ui

import N.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import checks.CheckedChangeLambda
import com.fenterio.app.data.remote.Conversation
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens
import toggles.ToggleLambda
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Checkbox "Also clear for <name>", or a notice that the messages will disappear from this chat
 * when clearing for the other side isn't offered.
 */
class ClearChatSection(
    val forSelfOnly: Boolean,
    val conversation: androidx.compose.runtime.MutableState<*>,
    val clearChecked: androidx.compose.runtime.MutableState<Boolean>,
    val friendName: String,
) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val mask = (changedArg as Number).toInt()
        // The whole body is skipped only when the low two bits of the mask equal 2 and
        // composer.B() returns true. In that case nothing is emitted and only composer.O() runs.
        if ((mask and 3) == 2 && composer.B()) {
            composer.O()
        } else if (forSelfOnly || (conversation.value as Conversation).group) {
            composer.T(673213759)
            K.H2_2.b(
                LocaleStrings.get("Сообщения пропадут из этого чата."),
                null,
                ColorSchemeTokens.secondaryText(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131066,
            )
            composer.p(false)
        } else {
            composer.T(-605659046)
            val mod = Modifier
            composer.T(673200273)
            var rowClick = composer.K()
            val empty = Composer.Empty
            // Built only on the first pass, while the slot is Composer.Empty. Later recompositions
            // reuse the stored ToggleLambda, which keeps the clearChecked instance it captured at
            // that time.
            if (rowClick === empty) {
                rowClick = ToggleLambda(23, clearChecked)
                composer.d0(rowClick)
            }
            val onRowClick = rowClick as () -> Unit
            composer.p(false)
            // onRowClick is chained into the row's modifier, so the row's click and the checkbox
            // each get their own cached callback over the same clearChecked.
            val rowMod = androidx.compose.foundation.a_2.f(mod, false, null, onRowClick, 7)
            val vCenter: Alignment.Vertical = Alignment.CenterVertically
            val pol: MeasurePolicy = t.g0_2.b(Arrangement.Start, vCenter, composer, 48)
            val cv = composer.P
            val svc: CompositionLocalMap = composer.m()
            val edgeMod: Modifier = Z.a_2.d(composer, rowMod)
            val g: () -> Any? = y0.j_2.b
            composer.X()
            if (composer.O_3) composer.l(g) else composer.g0()
            N.d_2.Y(y0.j_2.f, composer, pol)
            N.d_2.Y(y0.j_2.e, composer, svc)
            val avc: Function2<*, *, *> = y0.j_2.g
            if (composer.O_3 || composer.K() != cv) {
                X.w_2.v(cv, composer, cv, avc)
            }
            N.d_2.Y(y0.j_2.d, composer, edgeMod)
            // Reading clearChecked.value during composition makes a change to that state recompose
            // this lambda, which hands the checkbox its new checked value.
            val clearedFlag = clearChecked.value as Boolean
            composer.T(488773771)
            var checkedChange = composer.K()
            // Uses the same caching rule as the row click: CheckedChangeLambda is created once per
            // slot and then reused. The cast to MutableState<Any?> is needed only to satisfy its
            // constructor.
            if (checkedChange === empty) {
                checkedChange = CheckedChangeLambda(13, clearChecked as MutableState<Any?>)
                composer.d0(checkedChange)
            }
            val chk = checkedChange as (Boolean) -> Unit
            composer.p(false)
            K.M_2.a(
                clearedFlag,
                chk,
                null,
                false,
                K.m0_2.e(
                    ColorSchemeTokens.accent(),
                    ColorSchemeTokens.secondaryText(),
                    composer,
                ),
                null,
                composer,
                48,
            )
            K.H2_2.b(
                LocaleStrings.format("Также очистить для %s", friendName),
                null,
                ColorSchemeTokens.primaryText(),
                u6.d_2.p(15),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3072,
                0,
                131058,
            )
            composer.p(true)
            composer.p(false)
        }
        return Unit
    }
}
