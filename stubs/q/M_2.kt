// Stands for the shrunk name of Compose foundation's DragGestureDetectorKt; d is detectHorizontalDragGestures, its callbacks untyped as the compiled code hands them over.
package q

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

object M_2 {
    /** scope.detectHorizontalDragGestures(onDragStart, onDragEnd, onDragCancel, onHorizontalDrag). */
    suspend fun d(
        scope: PointerInputScope,
        onDragStart: (Any?) -> Any?,
        onDragEnd: () -> Any?,
        onDragCancel: () -> Any?,
        onHorizontalDrag: (Any?, Any?) -> Any?,
    ) = scope.detectHorizontalDragGestures(
        onDragStart = { onDragStart(it) },
        onDragEnd = { onDragEnd() },
        onDragCancel = { onDragCancel() },
    ) { change, dragAmount -> onHorizontalDrag(change, dragAmount) }
}
