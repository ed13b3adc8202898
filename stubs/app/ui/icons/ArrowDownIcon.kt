// Stands for material-icons' down arrow (Icons.Filled.KeyboardArrowDown) under an invented top-level name.
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons.Filled.KeyboardArrowDown. */
fun arrowDownIcon(): ImageVector = Icons.Filled.KeyboardArrowDown
