// Stands for a shrunk merged static holder: h is a packed CornerRadius(x, y).
package c3

object y_2 {
    /** CornerRadius(x, y), packed as Compose packs it (x's float bits high, y's low). */
    @JvmStatic
    fun h(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
