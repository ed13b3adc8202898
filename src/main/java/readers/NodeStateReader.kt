package readers

import app.ui3.ToggleIndicationNode

/** Reads a press-to-shrink node's current scale (the snapshotFlow block of ObserveToggleJob). */
internal class NodeStateReader(val kind: Int, private val node: ToggleIndicationNode) : () -> Float {
    override fun invoke(): Float = node.y.value
}
