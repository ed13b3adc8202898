/*
 * Displays a string as 13 sp text in the caller's color, padded 16 dp from the start and 6 dp from
 * the top.
 */
package app.cache

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Контент анимированного текста. */
@Composable
fun animatedTextContent(text: String, color: Color) {
    // Only the start and top are padded, so the text sits flush against whatever follows it at the
    // end and bottom.
    Text(
        text = text,
        modifier = Modifier.padding(start = 16.dp, top = 6.dp),
        color = color,
        fontSize = 13.sp
    )
}
