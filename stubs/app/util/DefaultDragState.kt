// Stands for Compose foundation's DefaultDraggableState (made through the public DraggableState(onDelta)).
package app.util

import androidx.compose.foundation.gestures.DraggableState

/** DraggableState(onDelta). */
fun DefaultDragState(onDelta: (Any?) -> Any?): DraggableState = DraggableState { delta -> onDelta(delta) }
