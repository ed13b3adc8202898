package app.chatui

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope

/** The developer card's halo (kind 4): scaled by the pulse [animatable]'s value. */
class LayerBlock(val animatable: Animatable<*, *>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        val layer = scope as GraphicsLayerScope
        val scale = animatable.value as Float
        layer.scaleX = scale
        layer.scaleY = scale
    }
}
