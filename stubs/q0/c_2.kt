// Stands for a shrunk merged static holder; d is Compose's IntSize(width, height), packed.
package q0

object c_2 {
    /** IntSize(width, height), packed as Compose packs it (width high, height low). */
    @JvmStatic
    fun d(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
}
