/*
 * Lays out three children in fixed order (reactions, message bubble, action menu) over the full
 * incoming size. Reactions are measured first because their height sets the bubble's highest
 * allowed top. The bubble gets the height left after an estimated menu, the menu gets what
 * remains, and MessageLayoutPlacer places all three at an animated top.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.min
import kotlin.math.roundToInt

internal class ChatRowMeasurePolicy(
    val menuActions: List<*>,
    val topInset: Int,
    val messageBounds: Rect,
    val progress: Animatable<Float, AnimationVector1D>,
    val rootOffset: MutableState<Offset>,
    val message: UiMessage,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val gap = 8.dp.roundToPx()
        // Drops the minimum sizes so each child may measure smaller than the layout.
        val innerConstraints = Constraints(
            maxWidth = constraints.maxWidth,
            maxHeight = constraints.maxHeight
        )
        val reactions = measurables[0].measure(innerConstraints)
        val maxH = constraints.maxHeight - 16.dp.roundToPx()
        val count = menuActions.size
        val baseH = 48.dp.roundToPx() * count
        val horizontalPadding = 12.dp
        // Estimated menu height is 12dp plus 48dp per action, capped at 240dp; at density 1, three
        // actions give 156px and six give 240px.
        val menuHeight = min(horizontalPadding.roundToPx() + baseH, 240.dp.roundToPx())
        var messageTop = topInset + reactions.height + gap
        // Bubble height left above the estimated menu, never below 60dp even when space runs out.
        val bubbleMaxH = (maxH - messageTop - gap - menuHeight).coerceAtLeast(60.dp.roundToPx())
        val bubble = measurables[1].measure(
            innerConstraints.copy(maxHeight = bubbleMaxH)
        )
        // Where the message sits on screen, relative to this layout
        val startTop = (messageBounds.top - rootOffset.value.y).roundToInt()
        val maxTop = maxH - menuHeight - gap - bubble.height
        // The bubble keeps its on-screen top when it fits, else is pulled into range. With maxH
        // 784, menu 156, gap 8 and bubble 100, maxTop is 520, so a startTop of 600 becomes 520.
        // Without room, messageTop is kept.
        if (maxTop >= messageTop) {
            messageTop = startTop.coerceIn(messageTop, maxTop)
        }
        val menuMaxH = (maxH - messageTop - bubble.height - gap).coerceAtLeast(menuHeight)
        val menu = measurables[2].measure(
            innerConstraints.copy(maxHeight = menuMaxH)
        )
        // Interpolates from the on-screen top at progress 0 to the clamped top at progress 1.
        val animatedTop = (progress.value * (messageTop - startTop) + startTop).roundToInt()
        val offsetX = rootOffset.value.x
        val messageLeft = (messageBounds.left - offsetX).roundToInt()
        val padding = horizontalPadding.roundToPx()
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        return layout(
            width,
            height,
            emptyMap(),
            MessageLayoutPlacer(
                reactions = reactions,
                message = message,
                constraints = constraints,
                horizontalPadding = padding,
                messageY = animatedTop,
                gap = gap,
                bubble = bubble,
                messageX = messageLeft,
                menu = menu,
                measureScope = this,
            )
        )
    }
}
