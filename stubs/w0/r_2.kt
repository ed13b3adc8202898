// Stands for the shrunk name of Compose's LayoutCoordinates.
package w0

typealias r_2 = androidx.compose.ui.layout.LayoutCoordinates
