// Stands for the shrunk name of Compose's PointerEvent; a is its changes.
package s0

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange

typealias h_2 = PointerEvent

/** changes. */
val PointerEvent.a: List<PointerInputChange> get() = changes
