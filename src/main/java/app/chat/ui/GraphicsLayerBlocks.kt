package app.chat.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** graphicsLayer blocks of the chat screens; [kind] 8 scales the layer by the animated [value] in both directions. */
class GraphicsLayerBlocks(
    private val value: State<Float>,
    private val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            8 -> {
                scope.scaleX = value.value
                scope.scaleY = value.value
            }
        }
    }
}
