// Stands for Compose foundation's columnMeasurePolicy (composable, published for Column's inline body) under an invented holder; hands on to t.u_2.
package app.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object ColumnMeasure {
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        t.u_2.a(arrangement, alignment, composer, changed)
}
