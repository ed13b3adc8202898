// Stands for Kotlin's range helpers (kotlin.ranges.RangesKt) under an invented name: clampFloat and clampLong are coerceIn, atLeast coerceAtLeast.
package common

object MathUtil {
    /** value.coerceIn(min, max). */
    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** value.coerceIn(min, max). */
    @JvmStatic
    fun clampLong(value: Long, min: Long, max: Long): Long = value.coerceIn(min, max)

    /** value.coerceAtLeast(min). */
    @JvmStatic
    fun atLeast(value: Long, min: Long): Long = value.coerceAtLeast(min)
}
