// Stands for the shrunk member k of Compose's Modifier: then (Kotlin users import Z.k).
package Z

/** this.then(other). */
fun androidx.compose.ui.Modifier.k(other: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier = then(other)
