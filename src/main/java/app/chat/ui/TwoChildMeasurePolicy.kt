/*
 * Measures a message body and its timestamp using line metrics from the text layout in holder[0].
 * When holder[0] is null, the measured width and height of the body are used in place of line
 * metrics. The size and stamp offset go to TwoChildPlacement, which puts the body at the origin
 * and aligns the stamp's right edge with the total width.
 */
package app.chat.ui

import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.ceil

// время ставится в конец последней строки, если помещается, иначе — под текстом
class TwoChildMeasurePolicy(val holder: Array<TextLayoutResult?>) : MeasurePolicy {
    override fun MeasureScope.measure(ms: List<Measurable>, constraints: Constraints): MeasureResult {
        // Setting minWidth to 0 makes the body report its natural width instead of stretching to
        // the parent's minimum.
        val bodyPlaceable = ms[0].measure(constraints.copy(minWidth = 0))
        // The stamp gets unbounded constraints, so it is never wrapped or squeezed.
        val stampPlaceable = ms[1].measure(Constraints())
        val h = holder[0]
        val bubble = 8.dp.roundToPx(); val inset = 3.dp.roundToPx()
        // Holds the index of the last line; with no layout it is 0.
        val lastCharIndex = (h?.lineCount ?: 1) - 1
        // Takes the right edge of the last line, rounded up: 143.2 px gives 144.
        val rawEndX = if (h != null) ceil(h.getLineRight(lastCharIndex)).toInt() else bodyPlaceable.width
        // bodyH is the bottom of the last line. If the stamp has no first baseline
        // (Int.MIN_VALUE), its height is used instead, which brings its bottom to the line bottom.
        val bodyH = if (h != null) h.getLineBottom(lastCharIndex).toInt()
        else bodyPlaceable.height; val baseline = stampPlaceable[FirstBaseline].let { if (it == Int.MIN_VALUE) stampPlaceable.height else it }
        // Takes the widest line, rounded up, and caps it at the measured body width.
        val bodyW = if (h != null) { var m = ceil(h.getLineRight((0 until h.lineCount).first())).toInt(); for (j in 0 until h.lineCount) { val w = ceil(h.getLineRight(j)).toInt(); if (m < w) m = w; } ; if (m > bodyPlaceable.width) bodyPlaceable.width else m } else bodyPlaceable.width
        // Example: a last line ending at 200 px, an 8 dp gap at density 2 (16 px) and a 60 px
        // stamp need 276 px, which fits in 300.
        val fitsTight = rawEndX + bubble + stampPlaceable.width <= constraints.maxWidth
        // Width never drops below minWidth; on a shared line it takes the wider of the widest line
        // and the last line plus stamp.
        val totalW = Math.max(constraints.minWidth, if (fitsTight) Math.max(bodyW, rawEndX + bubble + stampPlaceable.width) else Math.max(bodyW, stampPlaceable.width))
        // On a shared line, the stamp's baseline sits 3 dp below the last line's bottom; otherwise
        // the stamp starts 1 dp above the body's bottom.
        val stampY = if (fitsTight) bodyH - baseline + inset else bodyPlaceable.height - 1.dp.roundToPx()
        // Height grows only when the stamp reaches below the body.
        val totalH = Math.max(bodyPlaceable.height, stampY + stampPlaceable.height)
        return layout(totalW, totalH, emptyMap(), TwoChildPlacement(bodyPlaceable, stampPlaceable, totalW, stampY))
    }
    /**
     * Intrinsic widths assume the two sit side by side: body, then an 8 dp gap, then the stamp.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int =
        measurables[0].minIntrinsicWidth(height) + 8.dp.roundToPx() + measurables[1].minIntrinsicWidth(height)
    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int =
        measurables[0].maxIntrinsicWidth(height) + 8.dp.roundToPx() + measurables[1].maxIntrinsicWidth(height)
    /**
     * Intrinsic heights assume the stamp is stacked under the body, so both heights are summed.
     */
    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int =
        measurables[0].minIntrinsicHeight(width) + measurables[1].minIntrinsicHeight(width)
    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int): Int =
        measurables[0].maxIntrinsicHeight(width) + measurables[1].maxIntrinsicHeight(width)
}
