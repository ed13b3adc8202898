/*
 * Implements the function type that a graphicsLayer modifier accepts, so one instance applies one
 * of six fixed transforms chosen by kind, each driven by value.
 */
package app.chat.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

// graphicsLayer blocks selected by kind
class GraphicsLayerAction(private val value: Float, private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        with(scope) {
            when (kind) {
                2 -> {
                    // At value 0 this gives scale 0.8 and alpha 0; at value 1 it gives full size.
                    // Scaling happens from the top centre.
                    scaleX = 0.8f + 0.2f * value
                    scaleY = scaleX
                    alpha = value.coerceIn(0f, 1f)
                    transformOrigin = TransformOrigin(0.5f, 0f)
                }
                3 -> { scaleX = value; scaleY = value }
                4 -> {
                    // Multiplying by density turns 4 units into pixels, so value 1 lifts the layer
                    // by 4 dp.
                    translationY = density * 4 * -value
                    alpha = 0.5f + value * 0.5f
                }
                0 -> {
                    alpha = value
                    scaleX = 0.5f + value * 0.5f
                    scaleY = scaleX
                }
                1 -> {
                    translationX = value / 2
                    // Negative values fade the layer, so -150 gives alpha 0.5, never below 0.2.
                    alpha = (1f + value / 300f).coerceIn(0.2f, 1f)
                }
                else -> {
                    alpha = value
                    scaleX = 0.7f + value * 0.3f
                    scaleY = scaleX
                }
            }
        }
    }
}
