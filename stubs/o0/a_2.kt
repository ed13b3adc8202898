// Stands for the shrunk name of Compose's HapticFeedback.
package o0

typealias a_2 = androidx.compose.ui.hapticfeedback.HapticFeedback
