/*
 * Fits the largest rectangle with the given width-to-height proportions inside the scope's maximum
 * width and height, then passes that rectangle's size to content, which is centered in a Box.
 */
package app.imagecrop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.times

/** Вписывает прямоугольник с пропорциями widthFraction:heightFraction в доступную область и передаёт его размеры в content. */
@Composable
fun BoxWithConstraintsScope.ConstrainedBoxContent(
    widthFraction: Float,
    heightFraction: Float,
    content: @Composable (Dp, Dp) -> Unit
) {
    // s is the largest scale at which both sides still fit. Example: fractions 16 and 9 in a
    // 320×400 dp area give s = min(20, 44.4) = 20, so content receives 320×180 dp.
    val s = min(maxWidth / widthFraction, maxHeight / heightFraction)
    Box(contentAlignment = Alignment.Center) {
        content(widthFraction * s, heightFraction * s)
    }
}
