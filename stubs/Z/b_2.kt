// Stands for the shrunk name of Compose's Alignment.Companion; the letters follow its declaration order (o Center, t Top, u CenterVertically, w Start, x CenterHorizontally).
package Z

import androidx.compose.ui.Alignment

object b_2 {
    @JvmField val k: Alignment = Alignment.TopStart
    @JvmField val o: Alignment = Alignment.Center
    @JvmField val t: Alignment.Vertical = Alignment.Top
    @JvmField val u: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val w: Alignment.Horizontal = Alignment.Start
    @JvmField val x: Alignment.Horizontal = Alignment.CenterHorizontally
}
