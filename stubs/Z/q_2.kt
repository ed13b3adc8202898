// Stands for the shrunk name of Compose's Modifier.
package Z

typealias q_2 = androidx.compose.ui.Modifier
