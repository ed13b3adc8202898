// Stands for the shrunk name of Compose's LayoutDirection.
package T0

typealias k_2 = androidx.compose.ui.unit.LayoutDirection
