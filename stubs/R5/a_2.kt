// Stands for the shrunk name of Kotlin's rangeTo for Floats: a_2(start, endInclusive) builds the range start..endInclusive.
package R5

/** start..endInclusive (RangesKt.rangeTo). */
fun a_2(start: Float, endInclusive: Float): ClosedFloatingPointRange<Float> = start..endInclusive
