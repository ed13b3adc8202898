package app.vector

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.splashscreen.R

/**
 * Splash screen setup for an activity. Kind 18 is the splash screen; configure() swaps the
 * starting theme for the theme named by postSplashScreenTheme.
 */
open class VectorConfig(
    private val kind: Int,
    val owner: Activity,
) {
    open fun configure() {
        applyTheme(owner.theme, TypedValue())
    }

    /** Applies postSplashScreenTheme when the current theme names one. */
    fun applyTheme(theme: Resources.Theme, value: TypedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true)) {
            owner.setTheme(value.resourceId)
        }
    }
}
