/*
 * Measurement lambda that measures the child with the incoming constraints and reports zero width
 * and the child's height. It places the child 10 dp to the right, so the child draws outside its
 * own zero-width slot.
 */
package app.chat.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

class CustomLayoutMeasure : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Converts dp to pixels with the scope's density, so 10 dp at density 2 gives 20 px.
        val offset = with(scope) { 10.dp.roundToPx() }
        // Нулевая ширина: содержимое не влияет на раскладку соседей.
        return scope.layout(
            0,
            placeable.height,
            emptyMap()
        ) { placeable.placeRelative(offset, 0) }
    }
}
