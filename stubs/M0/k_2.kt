// Stands for the shrunk name of Compose's FontWeight.Companion; the letters follow its declaration order.
package M0

import androidx.compose.ui.text.font.FontWeight

object k_2 {
    @JvmField val n: FontWeight = FontWeight.Medium
    @JvmField val o: FontWeight = FontWeight.SemiBold
    @JvmField val p: FontWeight = FontWeight.Bold
    @JvmField val q: FontWeight = FontWeight.ExtraBold
}
