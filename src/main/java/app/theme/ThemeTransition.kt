package app.theme

import N.e0_2
import app.ui3.ThemeSettings

/**
 * The theme's animated blend states, under the names drawing code reads: light runs 0 (dark) to
 * 1 (light), blue 0 to 1 into the new-year theme's blue (ThemeSettings' progress states).
 */
object ThemeTransition {
    val light: e0_2 get() = ThemeSettings.lightThemeProgress

    val blue: e0_2 get() = ThemeSettings.newYearThemeProgress
}
