// Stands for the shrunk name of Compose foundation's RoundedCornerShapeKt; a(dp) is RoundedCornerShape(dp), a(percent) RoundedCornerShape(percent).
package z

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object f_2 {
    /** RoundedCornerShape(size.dp). */
    @JvmStatic
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)

    /** RoundedCornerShape(percent): an Int is a percentage of the shorter side, as the real overload takes it. */
    @JvmStatic
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
