// Stands for the shrunk name of Compose's Size class; its statics read width and height from a packed Size.
package f0

import androidx.compose.ui.geometry.Size

typealias f_2 = Size

// Size keeps its packed constructor internal, so the packed Long (width's float bits high, height's
// low, as Compose packs them) is read back with the same bit layout.

/** Size(packed).width. */
fun Size.Companion.d(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

/** Size(packed).height. */
fun Size.Companion.b(packed: Long): Float = Float.fromBits(packed.toInt())

/** The packed value of a boxed Size (width's float bits high, height's low); Kotlin users import f0.a. */
val Size.a: Long get() = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
