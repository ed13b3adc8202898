// Stands for the shrunk name of Compose's Offset class (boxed; a is the packed value: x's float bits high, y's low), with its statics reading x and y from a packed Offset.
package f0

// Offset keeps its packed constructor internal, so the box and the statics use the same bit layout.
class c_2(@JvmField val a: Long) {
    companion object {
        /** Offset(packed).x. */
        @JvmStatic
        fun e(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

        /** Offset(packed).y. */
        @JvmStatic
        fun f(packed: Long): Float = Float.fromBits(packed.toInt())

        /** Offset(packed).getDistance(). */
        @JvmStatic
        fun d(packed: Long): Float = unpack(packed).getDistance()

        /** Offset(a) - Offset(b), packed. */
        @JvmStatic
        fun h(a: Long, b: Long): Long = pack(unpack(a) - unpack(b))

        private fun unpack(packed: Long): androidx.compose.ui.geometry.Offset =
            androidx.compose.ui.geometry.Offset(e(packed), f(packed))

        private fun pack(offset: androidx.compose.ui.geometry.Offset): Long =
            (offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}
