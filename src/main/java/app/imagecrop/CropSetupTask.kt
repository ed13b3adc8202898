/*
 * Runs the crop drag gesture. A drag start lets selectCropHandle pick activeHandle within a 36 dp
 * touch radius, each move goes to applyCropDrag, and drag end sets the handle to -1, which
 * applyCropDrag ignores.
 */
package app.imagecrop

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectCropDrag(
    W: Float,
    H: Float,
    crop: MutableState<FloatArray>,
    activeHandle: MutableIntState,
    forceSquare: Boolean,
    onCropChange: (FloatArray) -> Unit,
) {
    val touchRadius = density * 36
    detectDragGestures(
        onDragStart = { offset -> selectCropHandle(W, H, crop, touchRadius, activeHandle, offset) },
        onDragEnd = { activeHandle.intValue = -1 },
    ) { change, dragAmount ->
        applyCropDrag(change, dragAmount, W, H, this, forceSquare, onCropChange, crop, activeHandle)
    }
}
