// Stands for the construction and end of Kotlin's ClosedFloatingPointRange<Float> under invented names: FloatRange(start, end) is start..end, end is endInclusive.
package ranges

/** start..end. */
fun FloatRange(start: Float, end: Float): ClosedFloatingPointRange<Float> = start..end

/** endInclusive. */
val ClosedFloatingPointRange<Float>.end: Float get() = endInclusive
