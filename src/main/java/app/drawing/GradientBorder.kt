package app.drawing

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/** How a gradient border is laid over its card. */
enum class BorderStyle {
    /** Just inside the card's edge. */
    DEFAULT,
}

/**
 * Draws a card's rounded border ([radius] px corners): a soft [glow] around it, then the outline in
 * [stroke], shading from [top] at the top edge to [bottom] at the bottom.
 */
class GradientBorder(
    private val top: Color,
    private val bottom: Color,
    private val radius: Float,
    private val style: BorderStyle,
    private val glow: Color,
    private val stroke: Stroke,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        // DEFAULT keeps the whole stroke inside the card: it is inset by half its width.
        val inset = when (style) {
            BorderStyle.DEFAULT -> stroke.width / 2f
        }
        val topLeft = Offset(inset, inset)
        val rectSize = Size(size.width - 2 * inset, size.height - 2 * inset)
        val corner = CornerRadius(radius - inset)
        // The glow is the same outline, four times as wide and faint.
        drawRoundRect(glow, topLeft, rectSize, corner, Stroke(width = stroke.width * 4f))
        drawRoundRect(Brush.verticalGradient(listOf(top, bottom)), topLeft, rectSize, corner, style = stroke)
    }
}
