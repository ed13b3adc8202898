// Stands for the shrunk name of Compose's Path interface.
package g0

typealias K_2 = androidx.compose.ui.graphics.Path
