package app.ui3

import X5.x_2

import interactions.InteractionCollector

import java.util.ArrayList

internal class CollectInteractionsJob(
    private val node: ToggleIndicationNode,
) {

    suspend fun collect(scope: x_2) {
        // Starts empty on every collect call, so no entries carry over between runs.
        val active = ArrayList<Any>()

        node.x.interactions.collect(
            InteractionCollector(
                active,
                scope,
                node,
                6
            )
        )
    }
}
