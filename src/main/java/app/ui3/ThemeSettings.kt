/*
 * Holds app-wide theme state: the light and New Year flags as Compose MutableState, plus a
 * progress value for each. setTheme switches between plain light and dark, always clears New Year,
 * and writes both flags to the meow_ui preferences.
 */
package app.ui3

import N.d_2
import N.e0_2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.structuralEqualityPolicy

object ThemeSettings {
    val lightThemeState: MutableState<Any?> =
        d_2.P(
            false,
            structuralEqualityPolicy<Any?>()
        )

    /**
     * Throws if newYearThemeState ever holds a non-Boolean value.
     */
    val isNewYearTheme: Boolean get() = newYearThemeState.value as Boolean

    val lightThemeProgress: e0_2 =
        d_2.L(
            0f
        )
    
    val newYearThemeState: MutableState<Any?> =
        d_2.P(
            false,
            structuralEqualityPolicy<Any?>()
        )
    
    val newYearThemeProgress: e0_2 =
        d_2.L(
            0f
        )
    
    fun setTheme(ThemeToggled: Int, context: Context) {
        newYearThemeState.value = false
        newYearThemeProgress
            .k(0f)
        
        // Theme 2 selects the light theme
        val z = ThemeToggled == 2
        lightThemeState.value = z
        lightThemeProgress
            .k(
                if (z)
                    1f
                else
                    0f
            )
        
        // apply writes asynchronously, and the two edits are separate commits to the same
        // preferences file.
        context
            .getSharedPreferences("meow_ui", 0)
            .edit()
            .putBoolean("light_theme", z)
            .apply()
        
        context
            .getSharedPreferences("meow_ui", 0)
            .edit()
            .putBoolean("new_year_theme", false)
            .apply()
    }
}
