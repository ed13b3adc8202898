// Stands for the shrunk name of androidx.core's WindowInsetsControllerCompat.Impl (the pre-30 form): c0 = setAppearanceLightStatusBars, b0 = setAppearanceLightNavigationBars, through the public WindowInsetsControllerCompat.
package k1

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

open class M_2(window: Window) {
    private val controller = WindowInsetsControllerCompat(window, window.decorView)

    /** isAppearanceLightStatusBars = light. */
    fun c0(light: Boolean) {
        controller.isAppearanceLightStatusBars = light
    }

    /** isAppearanceLightNavigationBars = light. */
    fun b0(light: Boolean) {
        controller.isAppearanceLightNavigationBars = light
    }
}
