// Stands for a shrunk merged static holder; b is Compose's IntOffset(x, y), packed.
package g5

object c_2 {
    /** IntOffset(x, y), packed as Compose packs it (x high, y low). */
    @JvmStatic
    fun b(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
}
