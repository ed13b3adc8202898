/*
 * Runs one 650 ms animation of the light-theme progress, from its current reading toward 1 when
 * pressed or toward 0 otherwise.
 */
package app.ui3

import n.e_2
import n.w_2

class AnimateThemeJob(
    private val pressed: Boolean,
) {
    suspend fun run() {
        e_2.e(
            from = ThemeSettings.lightThemeProgress.i(),
            to = if (pressed) 1f else 0f,
            animationSpec = e_2.r(
                durationMillis = 650,
                easing = w_2(0.4f, 0f, 0.2f)
            ),
            content = D5.b_2(7)
        )
    }
}
