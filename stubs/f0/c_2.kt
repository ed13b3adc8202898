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
    }
}
