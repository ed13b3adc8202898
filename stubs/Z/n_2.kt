// Stands for the shrunk name of Compose's Modifier.Companion; a is the empty Modifier.
package Z

import androidx.compose.ui.Modifier

object n_2 {
    @JvmField
    val a: Modifier = Modifier
}
