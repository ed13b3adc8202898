// Stands for Compose foundation's rowMeasurePolicy (composable, published for Row's inline body) under an invented holder; hands on to t.g0_2.
package app.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object RowColumnMeasure {
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        t.g0_2.b(arrangement, alignment, composer, changed)
}
