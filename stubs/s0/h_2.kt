// Stands for the shrunk member a of Compose's PointerEvent: its changes.
package s0

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange

/** changes. */
val PointerEvent.a: List<PointerInputChange> get() = changes
