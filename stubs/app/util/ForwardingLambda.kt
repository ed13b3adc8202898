// Stands for Compose foundation's internal lambda of rememberDraggableState (kind 4): each delta goes to the newest onDelta the State holds.
package app.util

import androidx.compose.runtime.State

@Suppress("UNCHECKED_CAST")
class ForwardingLambda(private val kind: Int, private val state: Any?) : (Any?) -> Any? {
    /** { delta -> onDeltaState.value(delta) }. */
    override fun invoke(delta: Any?): Any? = ((state as State<Any?>).value as (Any?) -> Any?)(delta)
}
