// Stands for the shrunk name of Kotlin's ClosedFloatRange (a Float range a..b): a is start, b endInclusive; Kotlin users import R5.*.
package R5

typealias a_2 = ClosedFloatingPointRange<Float>

/** start. */
val ClosedFloatingPointRange<Float>.a: Float get() = start

/** endInclusive. */
val ClosedFloatingPointRange<Float>.b: Float get() = endInclusive

/** start..endInclusive (RangesKt.rangeTo). */
fun a_2(start: Float, endInclusive: Float): ClosedFloatingPointRange<Float> = start..endInclusive
