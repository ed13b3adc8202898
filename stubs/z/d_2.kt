// Stands for the shrunk name of Compose foundation's CornerSizeKt; calling it is CornerSize(percent).
package z

import androidx.compose.foundation.shape.CornerSize

object d_2 {
    /** CornerSize(percent). */
    operator fun invoke(percent: Int): CornerSize = CornerSize(percent)
}
