// Stands for the shrunk name of Compose's IntOffset class; calling it boxes a packed IntOffset (x high, y low).
package T0

import androidx.compose.ui.unit.IntOffset

/** IntOffset(packed): IntOffset keeps its packed constructor internal, so x and y are read back from the same bits. */
fun h_2(packed: Long): IntOffset = IntOffset((packed shr 32).toInt(), packed.toInt())
