/*
 * Places a measured Placeable at offset (0, 0) when invoked with a placement scope, using S_2.f
 * when bar is 1 and S_2.d otherwise.
 */
package app.state2

import androidx.compose.ui.layout.Placeable
import w0.S_2

class LayoutBlock(val likeParams: Placeable, val bar: Int) : M5.c_2 {
    override fun b(p1: Any?): Any? {
        val view = (p1 as Placeable.PlacementScope)
        when (bar){
            1 ->
                S_2.f(view, likeParams, 0, 0)
            else -> S_2.d(view, likeParams, 0, 0)
        }
        return Unit
    }

}
