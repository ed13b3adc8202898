package collectors

import androidx.compose.ui.node.invalidateDraw
import app.ui3.ToggleIndicationNode
import kotlinx.coroutines.flow.FlowCollector

/** Redraws a press-to-shrink node whenever its scale changes. */
internal class NodeStateCollector(val kind: Int, private val node: ToggleIndicationNode) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        node.invalidateDraw()
    }
}
