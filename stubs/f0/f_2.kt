// Stands for the shrunk statics of Compose's Size class, which read width and height from a packed Size, and its packed value (a).
package f0

import androidx.compose.ui.geometry.Size

// Size keeps its packed constructor internal, so the packed Long (width's float bits high, height's
// low, as Compose packs them) is read back with the same bit layout.

/** Size(packed).width. */
fun Size.Companion.d(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

/** Size(packed).height. */
fun Size.Companion.b(packed: Long): Float = Float.fromBits(packed.toInt())

/** The packed value of a boxed Size (width's float bits high, height's low); Kotlin users import f0.a. */
val Size.a: Long get() = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
