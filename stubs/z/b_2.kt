// Stands for the shrunk name of Compose foundation's DpCornerSize: b_2(size) is CornerSize(size.dp).
package z

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.dp

/** CornerSize(size.dp). */
fun b_2(size: Float): CornerSize = CornerSize(size.dp)
