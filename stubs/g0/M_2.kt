// Stands for the shrunk name of Compose's Shape interface.
package g0

import androidx.compose.ui.graphics.Shape

typealias M_2 = Shape
