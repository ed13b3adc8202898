// Stands for the shrunk name of Kotlin's MathKt; G is Float.roundToInt().
package O5

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.math.roundToInt

object a_2 {
    /** value.roundToInt(). */
    @JvmStatic
    fun G(value: Float): Int = value.roundToInt()

    /** Icons.Filled.Block (a material-icons getter merged in). */
    @JvmStatic
    fun s(): ImageVector = Icons.Filled.Block
}
