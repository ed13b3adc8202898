// Stands for the shrunk name of Compose's ImageVector (androidx.compose.ui.graphics.vector.ImageVector).
package m0

typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
