// Stands for the packed form of Compose's Offset under invented names: packedValue is its packed form (x in the high 32 bits, y in the low), getX reads x from it.
package geometry

import androidx.compose.ui.geometry.Offset

/** The offset packed as Offset packs it: the bits of x in the high 32 bits, of y in the low. */
val Offset.packedValue: Long
    get() = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

/** The x of a packed offset. */
fun Offset.Companion.getX(packedValue: Long): Float = Float.fromBits((packedValue shr 32).toInt())
