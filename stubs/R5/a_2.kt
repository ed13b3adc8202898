// Stands for the shrunk members of Kotlin's ClosedFloatRange (a Float range a..b): a is start, b endInclusive, a_2(start, endInclusive) builds one; Kotlin users import R5.*.
package R5

/** start. */
val ClosedFloatingPointRange<Float>.a: Float get() = start

/** endInclusive. */
val ClosedFloatingPointRange<Float>.b: Float get() = endInclusive

/** start..endInclusive (RangesKt.rangeTo). */
fun a_2(start: Float, endInclusive: Float): ClosedFloatingPointRange<Float> = start..endInclusive
