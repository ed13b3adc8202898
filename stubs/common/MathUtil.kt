// Stands for Kotlin's range helpers (kotlin.ranges.RangesKt) under an invented name: clampFloat is coerceIn.
package common

object MathUtil {
    /** value.coerceIn(min, max). */
    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
