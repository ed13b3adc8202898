/*
 * Draws a waveform as 40 rounded bars across the canvas width. It samples the amplitude array at
 * evenly spaced indices and dims the bars that lie past the playback progress.
 */
package app.chat.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class WaveformDrawer(
    private val amplitudes: ByteArray?,
    private val progress: Float,
    private val color: Color
) : Function1<DrawScope, Unit> {

    override fun invoke(scope: DrawScope) {
        val bars = 40
        val gap = with(scope) { 2.dp.toPx() }
        // Splits the width left after 39 gaps among the 40 bars. For example, a width of 238 px
        // with 2 px gaps gives 4 px per bar.
        val barWidth = (scope.size.width - (bars - 1) * gap) / bars.toFloat()
        for (i in 0 until bars) {
            // Bar i reads index i*size/40, so with 80 samples bar 3 reads index 6. Bytes are read
            // as unsigned, so -1 gives 1.0. A null array gives a flat 0.1.
            val sample = if (amplitudes != null) {
                (amplitudes[i * amplitudes.size / bars].toInt() and 0xFF) / 255f
            } else 0.1f
            // Maps 0..1 to 0.12..1.0, so silent bars stay visible.
            val amp = sample * 0.88f + 0.12f
            // The height never drops below the bar width, so the rounded ends form a circle at
            // minimum.
            val barHeight = (amp * scope.size.height).coerceAtLeast(barWidth)
            // A bar gets the full colour when its centre lies at or before progress.
            val fraction = (i + 0.5f) / bars.toFloat()
            val color =
                if (fraction <= progress) this.color else
                    this.color.copy(alpha = 0.35f)
            scope.drawRoundRect(
                color = color,
                topLeft = Offset(i * (barWidth + gap), (scope.size.height - barHeight) / 2f),
                size = Size(barWidth, barHeight),
                cornerRadius = CornerRadius(barWidth / 2f, barWidth / 2f)
            )
        }
    }
}
