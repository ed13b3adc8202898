/*
 * Returns per-kind layer or offset values chosen by flag; in kind 1, w = 400 with flag false gives
 * -100, and kind 2 mirrors it.
 */
package app.call

import androidx.compose.ui.graphics.GraphicsLayerScope
import g0.a

class DirectionLambda(val kind: Int, val flag: Boolean) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            val mf = it as GraphicsLayerScope
            mf.a(if (flag) 1f else 0f)
            Unit
        }
        1 -> {
            val w = it as Int
            if (flag) w else -w / 4
        }
        else -> {
            val width = it as Int
            if (flag) -width / 4 else width
        }
    }
}
