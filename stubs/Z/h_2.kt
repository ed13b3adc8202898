// Stands for the shrunk name of Compose's Alignment.Vertical.
package Z

typealias h_2 = androidx.compose.ui.Alignment.Vertical
