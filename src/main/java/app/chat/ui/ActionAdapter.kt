/*
 * Routes a two-argument callback by type: it pairs a message with a rect into state, adds a float
 * to a ref, or passes a string and a long on to another function.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

class ActionAdapter(private val type: Int, private val out: Any) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (type) {
            0 -> (out as MutableState<Any?>).value = (p1 as UiMessage) to (p2 as Rect)
            1 -> {
                val change = p1 as PointerInputChange
                (out as Ref.FloatRef).element += p2 as Float
                // Other pointer handlers can then see this change as already handled.
                change.consume()
            }
            else -> (out as (Any?, Any?) -> Any?).invoke(p1 as String, p2 as Long)
        }
        return Unit
    }
}
