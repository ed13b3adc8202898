// Stands for the shrunk name of Compose's Alignment.Companion; the letters follow its declaration order (o Center, u CenterVertically).
package Z

import androidx.compose.ui.Alignment

object b_2 {
    @JvmField val o: Alignment = Alignment.Center
    @JvmField val u: Alignment.Vertical = Alignment.CenterVertically
}
