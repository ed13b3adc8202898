/*
 * Emits a column with a title and one row for each permission whose flag is set in mask, and each
 * row carries a checkbox and a label. The column and each row are opened by the same sequence of
 * composer calls and ended by composer.p(true). mask is a fixed val that only decides which rows
 * exist. Each checkbox's checked value instead comes from state.value read as an Int. The row
 * click and the checkbox each get a handler built from the row's flag and state, cached in the
 * composer and rebuilt when either changes.
 */
package app.cache

import K.H2_2
import N.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens

class PermissionListContent(val mask: Int, val state: MutableState<Any?>) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // p2 is masked with 3 and must equal 2. So p2 = 2 or 6 gives canSkip true, while p2 = 3 or
        // 0 gives false.
        val canSkip = ((p2 as Number).toInt() and 3) == 2
        if (canSkip && composer.B()) {
            // This path returns before the column is opened, so none of the composer.p calls at
            // the end run either.
            composer.O()
            return Unit
        }
        val modifier = Modifier
        val columnPolicy = t.u_2.a(Arrangement.Top, Alignment.Start, composer, 0)
        val compositeKey = composer.P
        val localMap = composer.m()
        val materialized = Z.a_2.d(composer, modifier)
        val nodeFactory = y0.j_2.b
        composer.X()
        // The row loop repeats this exact composer.O_3 branch and the three N.d_2.Y calls, so a
        // change here usually needs the same change there.
        if (composer.O_3) {
            composer.l(nodeFactory)
        } else {
            composer.g0()
        }
        N.d_2.Y(y0.j_2.f, composer, columnPolicy)
        N.d_2.Y(y0.j_2.e, composer, localMap)
        val setKeyHash = y0.j_2.g
        if (composer.O_3 || composer.K() != compositeKey) {
            X.w_2.v(compositeKey, composer, compositeKey, setKeyHash)
        }
        N.d_2.Y(y0.j_2.d, composer, materialized)
        val title = LocaleStrings.translate("Что может этот администратор")
        val titleColor = ColorSchemeTokens.secondaryTextColor()
        val titleSize = u6.d_2.p(14)
        val titleModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 0.0f, 8f, 7)
        H2_2.b(title, titleModifier, titleColor, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056)
        // Each composer.T in this method is followed by one composer.p(false), and this one pairs
        // with the call after the loop. Each composer.X is likewise followed by one
        // composer.p(true). Keep them in matching pairs.
        composer.T(1228276388)
        val permissionItems = GroupScreens.permissionItems
        // The first pass keeps permissionItems order and only pairs whose flag passes hasFlag
        // against mask. If no flag matches, the list is empty and only the title is emitted.
        val allowedItems = ArrayList<Pair<Int, String>>()
        val it = permissionItems.iterator()
        while (it.hasNext()) {
            val next = it.next()
            if (GroupScreens.hasFlag(this.mask, next.first)) {
                allowedItems.add(next)
            }
        }
        val it2 = allowedItems.iterator()
        while (it2.hasNext()) {
            val pair = it2.next()
            val flag = pair.first
            val label = pair.second
            val fillWidth = Modifier.fillMaxWidth()
            val shape = z.f_2.a(8f)
            val clipped = fillWidth.clip(shape)
            composer.T(1336245200)
            val state = this.state
            val stateChanged = composer.f(state)
            // Using or rather than || makes composer.d(flag) and composer.f(state) both run on
            // every pass. The handler is rebuilt when either reports true or when the slot holds
            // Composer.Empty.
            val invalid = composer.d(flag) or stateChanged
            var cached = composer.K()
            if (invalid || cached === Composer.Empty) {
                cached = FlagToggleAction(flag, state, 1)
                composer.d0(cached)
            }
            val onClick = cached as () -> Unit
            composer.p(false)
            val clickableModifier = androidx.compose.foundation.a_2.f(clipped, false, null, onClick, 7)
            val rowModifier = androidx.compose.foundation.layout.a_2.l(clickableModifier, 0.0f, 2f, 1)
            val rowPolicy = t.g0_2.b(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val rowKey = composer.P
            val rowLocalMap = composer.m()
            val rowMaterialized = Z.a_2.d(composer, rowModifier)
            val rowNodeFactory = y0.j_2.b
            composer.X()
            if (composer.O_3) {
                composer.l(rowNodeFactory)
            } else {
                composer.g0()
            }
            N.d_2.Y(y0.j_2.f, composer, rowPolicy)
            N.d_2.Y(y0.j_2.e, composer, rowLocalMap)
            val rowSetKeyHash = y0.j_2.g
            if (composer.O_3 || composer.K() != rowKey) {
                X.w_2.v(rowKey, composer, rowKey, rowSetKeyHash)
            }
            N.d_2.Y(y0.j_2.d, composer, rowMaterialized)
            // checked is recomputed from state.value on each pass, and the cast throws if state
            // holds anything other than an Int, including null.
            val checked = GroupScreens.hasFlag(this.state.value as Int, flag)
            val checkboxColors = K.m0_2.f(
                ColorSchemeTokens.accentColor(), ColorSchemeTokens.primaryTextColor(), ColorSchemeTokens.secondaryTextColor(),
                ColorSchemeTokens.disabledColor(), g0.u_2.f, composer)
            val checkboxModifier = androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 10f, 0.0f, 11)
            composer.T(-2049113745)
            val checkState = this.state
            val checkStateChanged = composer.f(checkState)
            val checkInvalid = composer.d(flag) or checkStateChanged
            var cachedChange = composer.K()
            if (checkInvalid || cachedChange === Composer.Empty) {
                // FlagToggleHandler gets the same flag and state as the row's FlagToggleAction, so
                // the row click and the checkbox are both built from those two values.
                cachedChange = FlagToggleHandler(flag, checkState, 1)
                composer.d0(cachedChange)
            }
            val onCheckedChange = cachedChange as (Boolean) -> Unit
            composer.p(false)
            androidx.compose.material3.a_2.a(checked, onCheckedChange, checkboxModifier, null, false, checkboxColors, null, composer, 384, 88)
            val labelColor = ColorSchemeTokens.labelColor()
            val labelSize = u6.d_2.p(15)
            H2_2.b(label, null, labelColor, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
            // This matches the row's composer.X, so each iteration opens and ends exactly one row.
            composer.p(true)
        }
        composer.p(false)
        composer.p(true)
        return Unit
    }
}
