// Stands for a shrunk merged static holder of Kotlin's RangesKt: A is coerceIn and x coerceAtMost (Float).
package c3

object y_2 {
    /** value.coerceIn(min, max). */
    @JvmStatic
    fun A(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** value.coerceAtLeast(min). */
    @JvmStatic
    fun v(value: Float, min: Float): Float = value.coerceAtLeast(min)

    /** CornerRadius(x, y), packed as Compose packs it (x's float bits high, y's low). */
    @JvmStatic
    fun h(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    /** value.coerceAtMost(max). */
    @JvmStatic
    fun x(value: Float, max: Float): Float = value.coerceAtMost(max)
}
