// Stands for the shrunk merged lambda of Compose animation's slideInHorizontally (kind 6) and slideOutHorizontally (kind 8): the full size to IntOffset(offsetX(width), 0).
package K

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class I1_2(val kind: Int, val offsetX: (Any?) -> Any?) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset = IntOffset(offsetX(size.width) as Int, 0)
}
