// Stands for the shrunk name of Compose's PointerInputChange, with its shrunk consume() a(); Kotlin users import s0.a.
package s0

import androidx.compose.ui.input.pointer.PointerInputChange

typealias q_2 = PointerInputChange

/** consume(). */
fun PointerInputChange.a() = consume()
