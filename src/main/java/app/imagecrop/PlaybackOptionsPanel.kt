/*
 * Builds the playback options sheet as one composable lambda with up to three sections. When the
 * value from speed.i() is positive, a text row shows the selected start, the selected length
 * divided by the playback rate, and the end. A range slider follows, whose change handler is an
 * UploadProgressLambda built from id, navigator, speed and rawSpeed. When rateValue is non-null, a
 * row of quality chips built from QualityOptions.heights passes the chosen height to onSelect
 * through ChoiceClickAction. A last row of four speed chips always draws and hands each factor to
 * SetSliderValueAction with playbackRate.
 */
package app.imagecrop

import N.*
import K.H1_2
import K.H2_2
import K.h2_2
import N.e0_2
import N.g0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import app.media.actions.QualityOptions
import app.media.actions.UploadProgressLambda
import app.drawing.LocaleStrings as Strings
import t.j0_2
import app.ui3.AppColors
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/**
 * rateValue drives only the quality row and its highlight. rawSpeed must hold a
 * ClosedFloatingPointRange<Float>, since each read casts it, and id and navigator double as the
 * keys for rebuilding the slider handler.
 */
class PlaybackOptionsPanel(
    @JvmField val id: Long,
    @JvmField val navigator: ExoPlayer,
    @JvmField val rateValue: Int?,
    @JvmField val speed: g0_2,
    @JvmField val rawSpeed: MutableState<Any?>,
    @JvmField val playbackRate: e0_2,
    @JvmField val onSelect: M5.c_2,
) : M5.e_2 {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // Drawing is bypassed only when the low two bits of changed equal 2 and composer.B()
        // returns true; any other value draws the sections.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
            composer.O()
        } else {
            composer.T(1105401514)
            val total = speed.i()
            val alignment = Alignment.Top
            val empty = Composer.Empty
            val modifier = Modifier
            val playbackRate = this.playbackRate
            // A non-positive value, such as 0L, leaves out both the time row and the slider.
            if (total > 0L) {
                // Selected range: start, resulting length at the current speed, end
                val start = ((rawSpeed.value as ClosedFloatingPointRange<Float>).start * speed.i()).toLong()
                // Worked case: a range of 0.25 to 0.75 with speed.i() at 60000 gives start 15000
                // and end 45000. With playbackRate.i() at 1.5, the middle text formats (45000 -
                // 15000) / 1.5 = 20000.
                val end = ((rawSpeed.value as ClosedFloatingPointRange<Float>).endInclusive * speed.i()).toLong()
                val rowModifier = androidx.compose.foundation.layout.a_2.l(
                    Modifier.fillMaxWidth(), 18f, 0.0f, 2
                )
                val rowPolicy = t.g0_2.b(Arrangement.Start, alignment, composer, 0)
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
                val startText = formatDuration(start)
                val white = g0.u_2.c
                val startSize = u6.d_2.p(13)
                H2_2.b(
                    startText, null, white, startSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3456, 0, 131058,
                )
                t.e_2.b(composer, j0_2.a())
                // The Long difference divided by the Float rate gives a Float that toLong
                // truncates, so fractional units are dropped before formatDuration.
                val totalText = Strings.format(
                    "%s \u0432 \u0438\u0442\u043e\u0433\u0435",
                    formatDuration(((end - start) / playbackRate.i()).toLong()),
                )
                val totalColor = g0.u_2.c(white, 0.7f)
                val totalSize = u6.d_2.p(13)
                H2_2.b(
                    totalText, null, totalColor, totalSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 3456, 0, 131058,
                )
                t.e_2.b(composer, j0_2.a())
                H2_2.b(
                    formatDuration(end), null, white, u6.d_2.p(13), null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 3456, 0, 131058,
                )
                composer.p(true)
                val range = rawSpeed.value as ClosedFloatingPointRange<Float>
                val colors = H1_2.g(AppColors.accent(), AppColors.accent(), 0L, g0.u_2.c(white, 0.25f), 0L, composer, 1012)
                val sliderModifier = androidx.compose.foundation.layout.a_2.l(modifier, 10f, 0.0f, 2)
                composer.T(1105422009)
                val navigator = this.navigator
                // The slider handler is rebuilt when composer.e(id) or composer.h(navigator)
                // returns true, or when nothing is stored yet. speed and rawSpeed are not part of
                // that key.
                val changed = composer.e(id) or composer.h(navigator)
                var onRangeChange = composer.K()
                if (changed || onRangeChange === empty) {
                    @Suppress("UNCHECKED_CAST")
                    onRangeChange = UploadProgressLambda(id, navigator, speed, rawSpeed as MutableState<ClosedFloatingPointRange<Float>>)
                    composer.d0(onRangeChange)
                }
                composer.p(false)
                // The slider receives the current range read from rawSpeed plus the cached
                // handler, which is cast to a one-argument function.
                h2_2.b(range, onRangeChange as (Any?) -> Any?, sliderModifier, false, null, 0, null, colors, composer, 384)
            }
            // This p(false) runs whether or not the time section drew, so the quality group opens
            // at the same level on both paths.
            composer.p(false)
            composer.T(1105445672)
            val rectangle = RectangleShape
            val rateValue = this.rateValue
            // A null rateValue skips the whole quality row, label included.
            if (rateValue != null) {
                // Quality chips
                val rowModifier = androidx.compose.foundation.layout.a_2.k(Modifier.fillMaxWidth(), 18f, 4f)
                val rowPolicy = t.g0_2.b(t.k_2.g(8f), Alignment.CenterVertically, composer, 54)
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
                val label = Strings.translate("\u041a\u0430\u0447\u0435\u0441\u0442\u0432\u043e")
                val labelColor = g0.u_2.c(g0.u_2.c, 0.7f)
                val labelSize = u6.d_2.p(13)
                H2_2.b(
                    label, androidx.compose.foundation.layout.a_2.n(modifier, 0.0f, 0.0f, 2f, 0.0f, 11), labelColor,
                    labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 131056,
                )
                composer.T(1644846706)
                // Each height from QualityOptions.heights becomes a chip; a height of 480 would
                // read "480p". Only the chip equal to rateValue gets the accent background and
                // onAccent text.
                for (entry in QualityOptions.heights) {
                    val height = (entry as Number).toInt()
                    val selected = rateValue == height
                    val text = height.toString() + "p"
                    val color = if (selected) AppColors.onAccent() else g0.u_2.c
                    val size = u6.d_2.p(13)
                    val weight = FontWeight.SemiBold
                    val clipped = modifier.clip(z.f_2.a(14f))
                    val background = if (selected) {
                        AppColors.accent()
                    } else {
                        g0.u_2.c(g0.u_2.c, 0.12f)
                    }
                    val chip = androidx.compose.foundation.a_2.b(clipped, background, rectangle)
                    composer.T(-1880575891)
                    val onSelect = this.onSelect
                    // A handler is rebuilt when onSelect or that height changes, so each chip
                    // keeps its own ChoiceClickAction with kind 0.
                    val changed = composer.f(onSelect) or composer.d(height)
                    var onClick = composer.K()
                    if (changed || onClick === empty) {
                        onClick = ChoiceClickAction(height, onSelect)
                        composer.d0(onClick)
                    }
                    composer.p(false)
                    H2_2.b(
                        text,
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.a_2.f(chip, false, null, onClick as M5.a_2, 7), 11f, 6f
                        ),
                        color, size, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        199680, 0, 131024,
                    )
                }
                composer.p(false)
                composer.p(true)
            }
            // The closing p(false) runs whether or not rateValue was null, so the speed row always
            // follows at the same level.
            composer.p(false)
            // Playback speed chips
            val rowModifier = androidx.compose.foundation.layout.a_2.k(Modifier.fillMaxWidth(), 18f, 4f)
            val rowPolicy = t.g0_2.b(t.k_2.g(8f), alignment, composer, 6)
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
            composer.T(1644867683)
            // The four factors are fixed here and do not come from playbackRate.
            for (entry in listOf(0.5f, 1.0f, 1.5f, 2.0f)) {
                val factor = (entry as Number).toFloat()
                // Plain float equality, so a chip is highlighted only when the rate exactly equals
                // one of these four values; any other rate leaves all four unselected.
                val selected = playbackRate.i() == factor
                // Worked cases: 1.0 gives "1x", 0.5 gives "0.5x", 1.5 gives "1.5x", and 2.0
                // becomes "2" after removeSuffix, so "2x".
                val text = (if (factor == 1.0f) "1" else factor.toString().removeSuffix(".0")) + "x"
                val color = if (selected) AppColors.onAccent() else g0.u_2.c
                val size = u6.d_2.p(14)
                val weight = FontWeight.SemiBold
                val corner = 14f
                val clipped = modifier.clip(z.f_2.a(corner))
                val background = if (selected) {
                    AppColors.accent()
                } else {
                    g0.u_2.c(g0.u_2.c, 0.12f)
                }
                val chip = androidx.compose.foundation.a_2.b(clipped, background, rectangle)
                composer.T(-1880553302)
                // The handler cache is keyed on factor alone through composer.c, and
                // SetSliderValueAction captures the playbackRate present when it was built.
                val changed = composer.c(factor)
                var onClick = composer.K()
                if (changed || onClick === empty) {
                    onClick = SetSliderValueAction(factor, playbackRate)
                    composer.d0(onClick)
                }
                composer.p(false)
                H2_2.b(
                    text,
                    androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.f(chip, false, null, onClick as M5.a_2, 7), corner, 6f
                    ),
                    color, size, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                    131024,
                )
            }
            // p(false) ends the chip loop's group and p(true) ends the speed row, mirroring the
            // quality row's closing pair.
            composer.p(false)
            composer.p(true)
        }
        return Unit
    }
}
