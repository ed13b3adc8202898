// Stands for the shrunk name of Compose's Rect; a() is its center, packed.
package f0

import androidx.compose.ui.geometry.Rect

typealias d_2 = Rect

/** center, packed as Compose packs an Offset (x's float bits high, y's low). */
fun Rect.a(): Long = center.let { (it.x.toRawBits().toLong() shl 32) or (it.y.toRawBits().toLong() and 0xFFFFFFFFL) }
