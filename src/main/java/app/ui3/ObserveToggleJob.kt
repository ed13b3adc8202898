package app.ui3

import N.d_2
import N.b

import collectors.NodeStateCollector

import readers.NodeStateReader

internal class ObserveToggleJob(
    private val node: ToggleIndicationNode,
) {

    /**
     * Reader and collector are both bound to this same node.
     */
    suspend fun observe() {
        d_2.Z(NodeStateReader(10, node))
            .b(
                NodeStateCollector(5, node)
            )
    }
}
