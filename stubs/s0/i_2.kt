// Stands for the shrunk name of Compose's PointerEventPass (Initial, Main, Final).
package s0

typealias i_2 = androidx.compose.ui.input.pointer.PointerEventPass
