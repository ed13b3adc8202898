// Stands for the shrunk member a() of Compose's Rect: its center, packed.
package f0

import androidx.compose.ui.geometry.Rect

/** center, packed as Compose packs an Offset (x's float bits high, y's low). */
fun Rect.a(): Long = center.let { (it.x.toRawBits().toLong() shl 32) or (it.y.toRawBits().toLong() and 0xFFFFFFFFL) }
