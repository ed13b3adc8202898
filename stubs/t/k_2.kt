// Stands for the shrunk name of Compose foundation's Arrangement; a is Arrangement.Start.
package t

import androidx.compose.foundation.layout.Arrangement

object k_2 {
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start
}
