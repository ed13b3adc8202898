/*
 * Draws two unrelated Compose bodies from one callable class. In the crop body, the bitmap held in
 * bitmapState decides between a centered progress indicator and cropOverlay, which gets the
 * bitmap's size plus a content lambda built from the bitmap, compact, pageState and the payload
 * state. In the settings body, an optional permissions row is followed by a blacklist row that
 * shows the banned-member count from a GroupView. Row click handlers are built only when
 * composer.K() yields Composer.Empty and are then handed to composer.d0, and the Tune vector is
 * kept in a field on g5.c_2 that all instances share.
 */
package app.imagecrop

import N.*
import K.H2_2
import K.k1_2
import N.V0
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenterio.app.data.remote.GroupView
import g0.X_2
import app.chat2.ResetStateAction as StateAction
import app.drawing.LocaleStrings as Strings
import app.cache.GroupScreens
import app.cache.StateResetAction as GroupStateAction
import t.g0_2
import t.j0_2
import t.a
import app.theme.AppColors
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope

/**
 * One class holds two composable bodies, and kind picks which one runs. Kind 0 is the crop slot
 * with a scope of BoxScope. Kind 1 is the group settings rows with a scope of ColumnScope. Each constructor
 * fixes kind and the payload type that its branch later casts to.
 */
class GroupPanel : M5.f_2 {
    /**
     * Set only by the constructors. 0 selects the crop body, and any other value falls to the else
     * branch, which the second constructor reaches with 1.
     */
    @JvmField val kind: Int
    @JvmField val bitmapState: MutableState<Any?>
    /**
     * In the crop body it is only forwarded to CropOverlayComposable; in the settings body true
     * hides the permissions row and its divider.
     */
    @JvmField val compact: Boolean
    @JvmField val pageState: MutableState<Any?>
    /**
     * Typed only through the constructors: the first stores a MutableState and the second a
     * GroupView, and invoke casts back to exactly those types for the matching kind.
     */
    @JvmField val payload: Any?

    constructor(bitmapState: MutableState<Any?>, pageState: MutableState<Any?>, payload: MutableState<Any?>, compact: Boolean) {
        kind = 0
        this.bitmapState = bitmapState
        this.compact = compact
        this.pageState = pageState
        this.payload = payload
    }

    /**
     * Builds the settings body; here bitmapState is never read as a bitmap but is given to the
     * permissions row's StateAction.
     */
    constructor(compact: Boolean, bitmapState: MutableState<Any?>, pageState: MutableState<Any?>, payload: GroupView) {
        kind = 1
        this.compact = compact
        this.bitmapState = bitmapState
        this.pageState = pageState
        this.payload = payload
    }

    /**
     * The three arguments arrive untyped, and each branch casts them to its own scope type,
     * Composer and Int; the return value is Unit on every path.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val result = Unit
        val payload = this.payload
        val pageState = this.pageState
        val bitmapState = this.bitmapState
        val compact = this.compact
        val modifier = Modifier
        when (kind) {
            0 -> {
                val scope = scopeArg as BoxScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // If changed has neither bit of 6 set, the result of composer.f(scope) adds 4 when
                // true or 2 when false; otherwise changed is kept as it is.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                // Worked case: changed 0 with f false gives dirty 2, and 2 and 0x13 is 2, not 18,
                // so drawing goes ahead; bit 4 lies outside 0x13 and never affects this test.
                if ((dirty and 0x13) == 18 && composer.B()) {
                    composer.O()
                } else {
                    // Read on every call, so the progress indicator stays up until a non-null
                    // Bitmap is stored in bitmapState.
                    val bitmap = bitmapState.value as Bitmap?
                    if (bitmap == null) {
                        // No bitmap yet: centered progress indicator
                        composer.T(-1747254828)
                        val accent = AppColors.accent()
                        k1_2.a(scope.a(modifier, Alignment.Center), accent, 0.0f, 0L, 0, composer, 0, 28)
                        composer.p(false)
                    } else {
                        composer.T(1052019026)
                        // Width and height come straight from the bitmap in pixels; the payload
                        // cast holds because only the first constructor leads to this branch.
                        cropOverlay(
                            bitmap.width,
                            bitmap.height,
                            V.f_2.b(-316891871, CropOverlayComposable(bitmap, compact, pageState, payload as MutableState<Any?>), composer),
                            composer,
                            384,
                        )
                        composer.p(false)
                    }
                }
            }
            else -> {
                val scope = scopeArg as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    composer.T(1228018007)
                    val alignment = Alignment.CenterVertically
                    val empty = Composer.Empty
                    // compact true skips everything down to the closing composer.p(false), so
                    // neither the permissions row nor its divider is emitted.
                    if (!compact) {
                        // Permissions row
                        val fill = Modifier.fillMaxWidth()
                        composer.T(1228019852)
                        // The handler stored in the composer is reused; a new StateAction(29,
                        // bitmapState) is built only when composer.K() yields Composer.Empty.
                        var onClick = composer.K()
                        if (onClick === empty) {
                            onClick = StateAction(29, bitmapState)
                            composer.d0(onClick)
                        }
                        composer.p(false)
                        val rowModifier = androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.a_2.f(fill, false, null, onClick as () -> Unit, 7), 16f
                        )
                        val rowPolicy = g0_2.b(Arrangement.Start, alignment, composer, 48)
                        val hash = composer.P
                        val locals = composer.m()
                        val materialized = Z.a_2.d(composer, rowModifier)
                        val nodeFactory = y0.j_2.b
                        // Node sequence repeated for each row and column in this file: composer.X,
                        // then l(nodeFactory) when O_3 is true or g0 otherwise, then measure
                        // policy, locals, hash if needed, and modifier through the y0.j_2 setters.
                        composer.X()
                        if (composer.O_3) {
                            composer.l(nodeFactory)
                        } else {
                            composer.g0()
                        }
                        val setMeasurePolicy = y0.j_2.f
                        N.d_2.Y(setMeasurePolicy, composer, rowPolicy)
                        val setLocals = y0.j_2.e
                        N.d_2.Y(setLocals, composer, locals)
                        val setHash = y0.j_2.g
                        // The hash setter runs only when O_3 is true or the value from
                        // composer.K() differs from composer.P, which was read before the node
                        // opened.
                        if (composer.O_3 || composer.K() != hash) {
                            X.w_2.v(hash, composer, hash, setHash)
                        }
                        val setModifier = y0.j_2.d
                        N.d_2.Y(setModifier, composer, materialized)
                        // Filled.Tune icon, built once and cached
                        var tune = g5.c_2.e
                        // The path commands below run only while g5.c_2.e is null; once it is set,
                        // every instance reuses the stored vector.
                        if (tune == null) {
                            val builder = m0.e_2("Filled.Tune", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fillBrush = X_2(g0.u_2.b)
                            val path = V0(2)
                            path.q(3.0f, 17.0f)
                            path.v(2.0f)
                            path.n(6.0f)
                            path.v(-2.0f)
                            path.o(3.0f, 17.0f)
                            path.i()
                            path.q(3.0f, 5.0f)
                            path.v(2.0f)
                            path.n(10.0f)
                            path.o(13.0f, 5.0f)
                            path.o(3.0f, 5.0f)
                            path.i()
                            path.q(13.0f, 21.0f)
                            path.v(-2.0f)
                            path.n(8.0f)
                            path.v(-2.0f)
                            path.n(-8.0f)
                            path.v(-2.0f)
                            path.n(-2.0f)
                            path.v(6.0f)
                            path.n(2.0f)
                            path.i()
                            path.q(7.0f, 9.0f)
                            path.v(2.0f)
                            path.o(3.0f, 11.0f)
                            path.v(2.0f)
                            path.n(4.0f)
                            path.v(2.0f)
                            path.n(2.0f)
                            path.o(9.0f, 9.0f)
                            path.o(7.0f, 9.0f)
                            path.i()
                            path.q(21.0f, 13.0f)
                            path.v(-2.0f)
                            path.o(11.0f, 11.0f)
                            path.v(2.0f)
                            path.n(10.0f)
                            path.i()
                            path.q(15.0f, 9.0f)
                            path.n(2.0f)
                            path.o(17.0f, 7.0f)
                            path.n(4.0f)
                            path.o(21.0f, 5.0f)
                            path.n(-4.0f)
                            path.o(17.0f, 3.0f)
                            path.n(-2.0f)
                            path.v(6.0f)
                            path.i()
                            // The finished path.k is added to the builder with the fillBrush from
                            // g0.u_2.b, and builder.b() yields the vector that is stored in the
                            // shared field.
                            m0.e_2.a(builder, path.k, fillBrush)
                            tune = builder.b()
                            g5.c_2.e = tune
                        }
                        // The Tune vector is drawn in the accent color, then t.e_2.b receives
                        // c_2.n(modifier, 14f) before the text column opens.
                        K.b0_2.a(tune, null, null, AppColors.accent(), composer, 48, 4)
                        t.e_2.b(composer, androidx.compose.foundation.layout.c_2.n(modifier, 14f))
                        val weighted = j0_2.a()
                        val columnPolicy = t.u_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                        val columnHash = composer.P
                        val columnLocals = composer.m()
                        val columnModifier = Z.a_2.d(composer, weighted)
                        composer.X()
                        if (composer.O_3) {
                            composer.l(nodeFactory)
                        } else {
                            composer.g0()
                        }
                        N.d_2.Y(setMeasurePolicy, composer, columnPolicy)
                        N.d_2.Y(setLocals, composer, columnLocals)
                        if (composer.O_3 || composer.K() != columnHash) {
                            X.w_2.v(columnHash, composer, columnHash, setHash)
                        }
                        N.d_2.Y(setModifier, composer, columnModifier)
                        // Title and subtitle come from Strings.translate with literal keys, at
                        // text sizes 16 and 13 and in the primary and secondary colors, stacked in
                        // the column.
                        H2_2.b(
                            Strings.translate("\u0420\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u044f"), null,
                            AppColors.textPrimary(), u6.d_2.p(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131058,
                        )
                        H2_2.b(
                            Strings.translate("\u0427\u0442\u043e \u043c\u043e\u0433\u0443\u0442 \u043e\u0431\u044b\u0447\u043d\u044b\u0435 \u0443\u0447\u0430\u0441\u0442\u043d\u0438\u043a\u0438"),
                            null, AppColors.textSecondary(), u6.d_2.p(13), null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 3072, 0, 131058,
                        )
                        // One composer.p(true) follows for each composer.X above: first the inner
                        // column, then the row.
                        composer.p(true)
                        composer.p(true)
                        // The divider belongs to the non-compact branch, so compact panels show
                        // the blacklist row with no divider above it.
                        GroupScreens.Divider(54f, composer, 6, 0)
                    }
                    composer.p(false)
                    // Blacklist row with member count
                    val fill = Modifier.fillMaxWidth()
                    composer.T(1228040715)
                    var onClick = composer.K()
                    if (onClick === empty) {
                        // Same caching rule as the permissions row: GroupStateAction(0, pageState)
                        // is built only when composer.K() yields Composer.Empty.
                        onClick = GroupStateAction(0, pageState)
                        composer.d0(onClick)
                    }
                    composer.p(false)
                    val rowModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.a_2.f(fill, false, null, onClick as () -> Unit, 7), 16f
                    )
                    val rowPolicy = g0_2.b(Arrangement.Start, alignment, composer, 48)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = Z.a_2.d(composer, rowModifier)
                    val nodeFactory = y0.j_2.b
                    composer.X()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    N.d_2.Y(y0.j_2.f, composer, rowPolicy)
                    N.d_2.Y(y0.j_2.e, composer, locals)
                    val setHash = y0.j_2.g
                    if (composer.O_3 || composer.K() != hash) {
                        X.w_2.v(hash, composer, hash, setHash)
                    }
                    N.d_2.Y(y0.j_2.d, composer, materialized)
                    K.b0_2.a(Icons.Filled.Block, null, null, AppColors.accent(), composer, 48, 4)
                    t.e_2.b(composer, androidx.compose.foundation.layout.c_2.n(modifier, 14f))
                    val title = Strings.translate("\u0427\u0451\u0440\u043d\u044b\u0439 \u0441\u043f\u0438\u0441\u043e\u043a")
                    val titleColor = AppColors.textPrimary()
                    val titleSize = u6.d_2.p(16)
                    H2_2.b(
                        title, j0_2.a(), titleColor, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3072, 0, 131056,
                    )
                    composer.T(1336018071)
                    // The GroupView cast holds because only the second constructor sets a non-zero
                    // kind.
                    val members = (payload as GroupView).banned
                    // Worked case: three banned members give the text "3" at size 15 in the
                    // secondary color; an empty list draws nothing after the title.
                    if (!members.isEmpty()) {
                        H2_2.b(
                            members.size.toString(), null, AppColors.textSecondary(), u6.d_2.p(15), null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
                        )
                    }
                    // p(false) closes the group opened for the count, and p(true) closes the
                    // blacklist row.
                    composer.p(false)
                    composer.p(true)
                }
            }
        }
        return result
    }
}
