package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The media viewer's page layer ([kind] 0): the pages follow the vertical drag [offset] and fade
 * in and out with the backdrop's [alpha].
 */
class Content3Function(
    val offset: Animatable<Float, AnimationVector1D>,
    val alpha: Animatable<Float, AnimationVector1D>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        val layer = it as GraphicsLayerScope
        layer.translationY = offset.value
        layer.alpha = alpha.value
        return Unit
    }
}
