package w5

import androidx.compose.ui.graphics.Color
import app.ui3.ColorSchemeTokens

/**
 * The chat screen's theme colours under the shrunk names its compiled code reads; each points at
 * the ColorSchemeTokens colour of that role (d danger, f accent, m primary text, n muted text).
 */
object a_2 {
    /** Destructive actions (delete, clear). */
    @JvmStatic @JvmName("d")
    fun d(): Color = ColorSchemeTokens.danger()

    /** Accent: dialog buttons, icons, slider. */
    @JvmStatic @JvmName("f")
    fun f(): Color = ColorSchemeTokens.accent()

    /** Primary text: sheet titles. */
    @JvmStatic @JvmName("m")
    fun m(): Color = ColorSchemeTokens.textPrimary()

    /** Muted text: previews, secondary labels, close icons. */
    @JvmStatic @JvmName("n")
    fun n(): Color = ColorSchemeTokens.muted()

    /** The chat background where no pattern is drawn (the appearance preview card). */
    @JvmStatic @JvmName("a")
    fun a(): Color = app.ui3.AppColors.background()

    /** The slider's inactive track. */
    @JvmStatic @JvmName("l")
    fun l(): Color = app.ui3.AppColors.onSurfaceMuted()

    /** The slider's inactive ticks. */
    @JvmStatic @JvmName("o")
    fun o(): Color = ColorSchemeTokens.muted()
}
