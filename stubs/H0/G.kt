// Stands for the shrunk name of Compose's TextLayoutResult (a guess: only a one-slot holder stores it).
package H0

typealias G = androidx.compose.ui.text.TextLayoutResult
