// Stands for the shrunk name of Compose's Stroke draw style; calling it runs Stroke's `$default` constructor.
package i0

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

object h_2 {
    /**
     * Stroke(width, miter, cap, join, mask): a set mask bit (0 width, 1 miter, 2 cap, 3 join,
     * 4 pathEffect) takes that parameter's default; the path effect is always the default null.
     */
    operator fun invoke(width: Float, miter: Float, cap: Int, join: Int, mask: Int): Stroke = Stroke(
        width = if (mask and 1 != 0) 0f else width,
        miter = if (mask and 2 != 0) Stroke.DefaultMiter else miter,
        cap = if (mask and 4 != 0) Stroke.DefaultCap else strokeCap(cap),
        join = if (mask and 8 != 0) Stroke.DefaultJoin else strokeJoin(join),
    )
}

/** The StrokeCap whose packed value is [value]: 0 Butt, 1 Round, 2 Square. */
internal fun strokeCap(value: Int): StrokeCap = when (value) {
    0 -> StrokeCap.Butt
    1 -> StrokeCap.Round
    2 -> StrokeCap.Square
    else -> throw IllegalArgumentException("StrokeCap $value")
}

/** The StrokeJoin whose packed value is [value]: 0 Miter, 1 Round, 2 Bevel. */
internal fun strokeJoin(value: Int): StrokeJoin = when (value) {
    0 -> StrokeJoin.Miter
    1 -> StrokeJoin.Round
    2 -> StrokeJoin.Bevel
    else -> throw IllegalArgumentException("StrokeJoin $value")
}
