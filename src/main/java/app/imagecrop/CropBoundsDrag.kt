/*
 * Turns one drag event into a new crop rect by scaling the pixel delta to fractions of W and H,
 * then moving and clamping the edges chosen by activeHandle. The result goes to onCropChange as a
 * copy, so crop itself is never written here.
 */
package app.imagecrop

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Applies a drag to the normalized crop rect [left, top, right, bottom].
 * Handles 0..3 are the corners (0 top left, 1 top right, 2 bottom left, 3 bottom right), 4 moves the whole rect.
 */
internal fun applyCropDrag(
    change: PointerInputChange,
    dragAmount: Offset,
    W: Float,
    H: Float,
    scope: PointerInputScope,
    forceSquare: Boolean,
    onCropChange: (FloatArray) -> Unit,
    crop: MutableState<FloatArray>,
    activeHandle: MutableIntState,
) {
    change.consume()
    val sp = crop.value.copyOf()
    val dx = dragAmount.x / W
    val dy = dragAmount.y / H
    // 48 dp as a fraction, e.g. density 2 and W 960 give 96/960 = 0.1.
    val minW = scope.density * 48 / W
    val minH = scope.density * 48 / H
    val handle = activeHandle.intValue
    if (handle == 0 || handle == 1 || handle == 2 || handle == 3) {
        val forLeft = handle == 0 || handle == 2
        val forTop = handle == 0 || handle == 1

        if (forLeft) {
            sp[0] = (sp[0] + dx).coerceIn(0f, sp[2] - minW)
        } else {
            sp[2] = (sp[2] + dx).coerceIn(sp[0] + minW, 1f)
        }

        if (forceSquare) {
            // The width becomes the same pixel length as a fraction of H, so with W 1000 and H 500
            // a width of 0.2 gives 0.4; the vertical delta is ignored.
            val sideX = (sp[2] - sp[0]) * W / H
            if (forTop) {
                sp[1] = (sp[3] - sideX).coerceAtLeast(0f)
            } else {
                sp[3] = (sp[1] + sideX).coerceAtMost(1f)
            }
            // Recomputed after the clamp so that a height cut short by the image edge also
            // shortens the width and the rect stays square.
            val sideY = (sp[3] - sp[1]) * H / W
            if (forLeft) {
                sp[0] = sp[2] - sideY
            } else {
                sp[2] = sp[0] + sideY
            }
        } else if (forTop) {
            sp[1] = (sp[1] + dy).coerceIn(0f, sp[3] - minH)
        } else {
            sp[3] = (sp[3] + dy).coerceIn(sp[1] + minH, 1f)
        }
        onCropChange(sp)
    } else if (handle == 4) {
        // Shifts by at most the room left, so the size is kept: left 0.1 with dx -0.3 moves by
        // only -0.1.
        val moveX = dx.coerceIn(-sp[0], 1 - sp[2])
        val moveY = dy.coerceIn(-sp[1], 1 - sp[3])
        sp[0] += moveX
        sp[2] += moveX
        sp[1] += moveY
        sp[3] += moveY
        onCropChange(sp)
    }
}
