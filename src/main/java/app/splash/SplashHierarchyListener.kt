/*
 * Watches the activity's decor view for added children. When a SplashScreenView is added, it
 * clears the decor view's hierarchy listener, so it reacts to at most one splash view. Removals
 * are ignored.
 */
package app.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.fenterio.app.MainActivity

class SplashHierarchyListener(
    val splashHolder: SplashHierarchySetup,
    val activity: MainActivity
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is SplashScreenView) {
            val insets = WindowInsets.Builder().build()
            val rect = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            // The outcome of this inset check is not used.
            if (insets === child.rootView.computeSystemWindowInsets(insets, rect) && rect.isEmpty()) {
            }
            val decorView = activity.window.decorView as ViewGroup
            // Setting null removes whatever hierarchy listener the decor view holds, not only this
            // one.
            decorView.setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {}
}
