// Stands for the shrunk name of Compose's Modifier; its shrunk member k is then (Kotlin users import Z.k).
package Z

typealias q_2 = androidx.compose.ui.Modifier

/** this.then(other). */
fun androidx.compose.ui.Modifier.k(other: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier = then(other)
