// Stands for the shrunk name of Compose's Rect (a message's bounds on screen).
package f0

typealias d_2 = androidx.compose.ui.geometry.Rect
