/*
 * Draws a Material 3 button in the accent colours with the translated label as its only content;
 * the click handler is passed through unchanged.
 */
package app.auth

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens

/** The "Войти" button (the logged-out screen's way back to the login). */
@Composable
fun LoginButton(modifier: Modifier?, onClick: () -> Unit) {
    // A null modifier falls back to the empty Modifier, so callers may pass null.
    Button(
        onClick = onClick,
        modifier = modifier ?: Modifier,
        colors = ButtonDefaults.buttonColors(containerColor = ColorSchemeTokens.accent(), contentColor = ColorSchemeTokens.onAccent()),
    ) {
        Text(LocaleStrings.translate("Войти"))
    }
}
