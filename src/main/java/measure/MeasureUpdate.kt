package measure

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/**
 * onGloballyPositioned of the settings theme block (kind 1): keeps the centre of its bounds in
 * the window, packed as an Offset, in [state]; the theme chips start their reveal there.
 */
class MeasureUpdate(val kind: Int, val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(coordinates: Any?) {
        val center = (coordinates as LayoutCoordinates).boundsInWindow().center
        state.value = (center.x.toRawBits().toLong() shl 32) or (center.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}
