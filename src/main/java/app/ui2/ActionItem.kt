/*
 * Pairs an optional label and an optional icon with a click callback.
 */
package app.ui2

import androidx.compose.ui.graphics.vector.ImageVector

class ActionItem(
    val label: String?,
    val icon: ImageVector?,
    val onClick: () -> Unit
)
