// Stands for material3's CircularProgressIndicator under an invented holder, in its compiled form; hands on to K.k1_2.a.
package app.util

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object ProgressComponent {
    @JvmStatic
    fun circular(modifier: Modifier?, color: Color, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, default: Int) =
        K.k1_2.a(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, default)
}
