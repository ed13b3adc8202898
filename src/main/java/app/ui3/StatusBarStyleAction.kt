/*
 * When invoked, sets the status and navigation bar colors, then sets both c0 and b0 on a bar
 * controller chosen by API level: 35 and up, 30 to 34, or lower. The view's context must be an
 * Activity, or the cast fails.
 */
package app.ui3

import android.app.Activity
import android.os.Build
import android.view.View

import k1.M_2 as y_2

import g0.u_2

import k1.M_2
import k1.N_2
import k1.O_2
import k1.g_2

class StatusBarStyleAction(
    val view: View,
    val color: Long,
    val isLight: Boolean,
) : () -> Unit {
    override fun invoke() {
        val window = (view.getContext() as Activity).getWindow()
        
        window
            .setStatusBarColor(
                g0.N_2.H(u_2.f)
            )
        
        window
            .setNavigationBarColor(
                g0.N_2.H(color)
            )

        if (Build.VERSION.SDK_INT >= 30) {
            g_2(19, view).m = view
        }

        val x: y_2 = 
            if (Build.VERSION.SDK_INT >= 35)
                O_2(window)
            else if (Build.VERSION.SDK_INT >= 30)
                N_2(window)
            else
                M_2(window)

        // Both flags are true only for a light theme without the New Year theme; isLight true with
        // the New Year theme on gives false.
        x.c0(isLight && !ThemeSettings.isNewYearTheme)
        x.b0(isLight && !ThemeSettings.isNewYearTheme)
    }
}
