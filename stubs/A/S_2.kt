// Stands for the shrunk name of an outlined PathBuilder start; b(x, y) is PathBuilder().moveTo(x, y).
package A

import N.V0

object S_2 {
    @JvmStatic
    fun b(x: Float, y: Float): V0 = V0(0).q(x, y)
}
