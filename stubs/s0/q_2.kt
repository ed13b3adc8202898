// Stands for the shrunk members of Compose's PointerInputChange, among them a (the id's value) and c (position, packed); Kotlin users import s0.a and s0.c.
package s0

import androidx.compose.ui.input.pointer.PointerInputChange

/** id, as its value (compared through s0.p_2.a). */
val PointerInputChange.a: Long get() = id.value

/** position, packed as f0.c_2 reads it (x's float bits high, y's low). */
val PointerInputChange.c: Long
    get() = (position.x.toRawBits().toLong() shl 32) or (position.y.toRawBits().toLong() and 0xFFFFFFFFL)
