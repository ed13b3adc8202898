// Stands for the shrunk member G of Compose's PointerInputScope: its size (IntSize), packed.
package s0

import androidx.compose.ui.input.pointer.PointerInputScope

/** size, packed as IntSize packs it (width in the high 32 bits, height in the low). */
val PointerInputScope.G: Long
    get() = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
