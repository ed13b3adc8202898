package theme

import androidx.compose.runtime.MutableState
import app.ui3.ThemeSettings

/** The theme as the settings read it: ThemeSettings' states. */
object ThemeState {
    /** True while the light theme is shown. */
    val isLight: MutableState<Any?> get() = ThemeSettings.lightThemeState

    /** ThemeSettings keeps no system mode (setTheme: 2 is light, anything else dark), so the system is never followed. */
    @JvmStatic
    fun followSystem(): Boolean = false
}
