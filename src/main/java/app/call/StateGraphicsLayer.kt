/*
 * Applies an animated number read through animatedState to a graphics layer: kind 0 scales the
 * layer by it and fades as it grows, and other kinds use it as the alpha directly.
 */
package app.call

import androidx.compose.ui.graphics.GraphicsLayerScope
import n.H

internal class StateGraphicsLayer(
    private val kind: Int,
    private val animatedState: H,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                graphicsLayer.scaleX = (animatedState.n.value as Number).toFloat()
                graphicsLayer.scaleY = (animatedState.n.value as Number).toFloat()
                // At a value of 1.35 the alpha is 0; at 1.0 it is (1.35 - 1.0) * 1.6 = 0.56.
                graphicsLayer.alpha = (1.35f - (animatedState.n.value as Number).toFloat()) * 1.6f
            }
            else -> graphicsLayer.alpha = (animatedState.n.value as Number).toFloat()
        }
    }
}
