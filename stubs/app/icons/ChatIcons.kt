// Stands for material-icons' check and send icons (Icons.Filled.Check, Icons.AutoMirrored.Filled.Send) under invented top-level names.
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons.Filled.Check. */
fun checkIcon(): ImageVector = Icons.Filled.Check

/** Icons.AutoMirrored.Filled.Send. */
fun sendIcon(): ImageVector = Icons.AutoMirrored.Filled.Send
