package theme

import android.os.Build
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import app.ui3.AnimateThemeJob
import app.ui3.StatusBarStyleAction
import app.ui3.ThemedContentLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.ui3.ColorSchemeTokens
import app.ui3.ThemeSettings
import palette.BackgroundColor

/**
 * Material (2 and 3) themes in the app's light or dark colours, as ThemeSettings chooses, with the
 * system bars' colours and the press feedback; dynamicColor takes Material You colours on Android
 * 12 and later.
 */
@Composable
fun AppTheme(dynamicColor: Boolean, content: @Composable () -> Unit) {
    val light = ThemeSettings.lightThemeState.value == true
    val accent = ColorSchemeTokens.textButtonColor()
    val surface = if (light) Color.White else Color(0xFF1A1E24)
    val text = if (light) Color(0xFF111418) else Color(0xFFECEFF4)
    val scheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= 31 ->
            if (light) dynamicLightColorScheme(LocalContext.current) else dynamicDarkColorScheme(LocalContext.current)
        light -> lightColorScheme(primary = accent, background = BackgroundColor, surface = surface, onBackground = text, onSurface = text)
        else -> darkColorScheme(primary = accent, background = BackgroundColor, surface = surface, onBackground = text, onSurface = text)
    }
    val colors = if (light) {
        lightColors(primary = accent, background = BackgroundColor, surface = surface, onBackground = text, onSurface = text)
    } else {
        darkColors(primary = accent, background = BackgroundColor, surface = surface, onBackground = text, onSurface = text)
    }
    // The bars take the theme's colours; light and dark fade into each other.
    val view = LocalView.current
    SideEffect(StatusBarStyleAction(view, BackgroundColor.value.toLong(), light))
    LaunchedEffect(light) { AnimateThemeJob(light).run() }
    androidx.compose.material.MaterialTheme(colors = colors) {
        MaterialTheme(colorScheme = scheme) {
            // The content in a filling box, pressed elements shrinking (ThemedContentLambda kind 1).
            val themed = remember(content) { V.a_2(0, content, true) }
            ThemedContentLambda(themed, 1).invoke(currentComposer, 0)
        }
    }
}
