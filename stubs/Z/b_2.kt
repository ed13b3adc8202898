// Stands for the shrunk name of Compose's Alignment.Companion; the letters follow its declaration order (k TopStart, u CenterVertically).
package Z

import androidx.compose.ui.Alignment

object b_2 {
    @JvmField val k: Alignment = Alignment.TopStart
    @JvmField val u: Alignment.Vertical = Alignment.CenterVertically
}
