// Stands for the shrunk name of Compose foundation's RoundedCornerShape, built from its four corners (topStart, topEnd, bottomEnd, bottomStart).
package z

import androidx.compose.foundation.shape.RoundedCornerShape

typealias e_2 = RoundedCornerShape
