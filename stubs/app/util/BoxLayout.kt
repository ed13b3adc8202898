// Stands for Compose foundation's maybeCachedBoxMeasurePolicy (published for Box's inline body) under an invented holder; hands on to t.p_2.
package app.util

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object BoxLayout {
    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = t.p_2.e(alignment, propagateMinConstraints)
}
