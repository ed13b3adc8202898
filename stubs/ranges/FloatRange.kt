// Stands for Kotlin's ClosedFloatingPointRange<Float> under an invented name: the constructor is start..end, end is endInclusive.
package ranges

typealias FloatRange = ClosedFloatingPointRange<Float>

/** start..end. */
fun FloatRange(start: Float, end: Float): FloatRange = start..end

/** endInclusive. */
val FloatRange.end: Float get() = endInclusive
