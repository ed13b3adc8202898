/*
 * Graphics-layer block that applies a fixed scale and alpha and lifts the content by up to 36 dp
 * once progress passes 0.35.
 */
package app.chat.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleGraphicsLayer(
    private val scale: Float,
    private val alpha: Float,
    private val progress: Float
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.scaleX = scale
        scope.scaleY = scale
        scope.alpha = alpha
        val lift = -(scope.density * 36)
        // Below 0.35, p is 0, and at 1.0 it is 1. For example, 0.675 gives 0.5, which is half the
        // lift.
        val p = (progress - 0.35f).coerceAtLeast(0f) / 0.65f
        scope.translationY = p * lift
    }
}
