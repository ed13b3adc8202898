/*
 * Collects the node's interaction stream with an InteractionCollector, which is given a fresh
 * list, the calling scope and the node.
 */
package app.ui3


import interactions.InteractionCollector

import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

internal class CollectInteractionsJob(
    private val node: ToggleIndicationNode,
) {

    suspend fun collect(scope: CoroutineScope) {
        // A new list is made on each call, so nothing carries over between collections.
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
