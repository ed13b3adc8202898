// Stands for the shrunk name of Compose's PointerInputScope; G is its size (IntSize), packed.
package s0

import androidx.compose.ui.input.pointer.PointerInputScope

typealias C_2 = PointerInputScope

/** size, packed as IntSize packs it (width in the high 32 bits, height in the low). */
val PointerInputScope.G: Long
    get() = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
