// Stands for the shrunk name of Compose's Placeable.
package w0

typealias T_2 = androidx.compose.ui.layout.Placeable
