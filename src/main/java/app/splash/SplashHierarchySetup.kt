/*
 * Applies the activity theme, then installs a SplashHierarchyListener on the decor view. That
 * listener removes itself once the splash view appears.
 */
package app.splash

import android.util.TypedValue
import android.view.ViewGroup
import app.vector.VectorConfig
import com.fenterio.app.MainActivity

class SplashHierarchySetup(activity: MainActivity) :
    VectorConfig(18, activity) {
    /**
     * Created once per setup, so each configure call installs this same listener instance.
     */
    val hierarchyListener =
        SplashHierarchyListener(this, activity)
    override fun configure() {
        val activity = owner as MainActivity
        applyTheme(activity.theme, TypedValue())
        val decorView = activity.window.decorView as ViewGroup
        decorView.setOnHierarchyChangeListener(
            hierarchyListener
        )
    }
}
