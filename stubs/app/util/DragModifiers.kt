// Stands for Compose foundation's Modifier.draggable in its compiled $default form (onDragStarted left at its default).
package app.util

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

object DragModifiers {
    /**
     * modifier.draggable(state, orientation, enabled, interactionSource, startDragImmediately,
     * onDragStopped = the compiled suspend (CoroutineScope, Float) block, reverseDirection).
     */
    @JvmStatic
    fun draggable(
        modifier: Modifier, state: DraggableState, orientation: Orientation, enabled: Boolean,
        interactionSource: MutableInteractionSource?, startDragImmediately: Boolean, onDragStopped: Any?,
        reverseDirection: Boolean, mask: Int,
    ): Modifier = modifier.draggable(
        state, orientation, enabled, interactionSource, startDragImmediately,
        onDragStopped = if (onDragStopped == null) ({}) else K.composable<suspend CoroutineScope.(Float) -> Unit>(onDragStopped),
        reverseDirection = reverseDirection,
    )
}
