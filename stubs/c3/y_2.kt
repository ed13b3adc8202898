// Stands for the shrunk name of Kotlin's RangesKt (R8-merged statics); A is coerceIn for floats.
package c3

object y_2 {
    /** value.coerceIn(minimumValue, maximumValue). */
    @JvmStatic
    fun A(value: Float, minimumValue: Float, maximumValue: Float): Float = value.coerceIn(minimumValue, maximumValue)
}
