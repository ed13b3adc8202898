// Stands for Icons.Filled.ChevronRight (material-icons-extended) under an invented package: the chevron at a row's end.
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight as FilledChevronRight
import androidx.compose.ui.graphics.vector.ImageVector

val ChevronRight: ImageVector get() = Icons.Filled.FilledChevronRight
