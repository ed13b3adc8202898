/*
 * Wraps the node state read by NodeStateReader in a snapshotFlow, which re-reads it on snapshot
 * changes and emits only changed values, and hands each value to NodeStateCollector.
 */
package app.ui3

import androidx.compose.runtime.snapshotFlow

import collectors.NodeStateCollector

import readers.NodeStateReader

internal class ObserveToggleJob(
    private val node: ToggleIndicationNode,
) {

    suspend fun observe() {
        snapshotFlow(NodeStateReader(10, node))
            .collect(
                NodeStateCollector(5, node)
            )
    }
}
