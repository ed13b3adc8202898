// Stands for the shrunk name of Kotlin's MathKt; G is Float.roundToInt().
package O5

import kotlin.math.roundToInt

object a_2 {
    /** value.roundToInt(). */
    @JvmStatic
    fun G(value: Float): Int = value.roundToInt()
}
