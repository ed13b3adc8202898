/*
 * Renders a button row's content: a small spinner while loading, otherwise the label in bold 16 sp
 * text.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.ColorSchemeTokens

internal class ActionButton(
    private val loading: Boolean,
    private val label: String,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Only one of the two children is emitted, so the button never shows the spinner and the
        // label together.
        if (loading) {
            CircularProgressIndicator(
                Modifier.size(20.dp),
                color = ColorSchemeTokens.buttonContentColor(),
                strokeWidth = 2.dp,
            )
        } else {
            Text(text = label, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}
