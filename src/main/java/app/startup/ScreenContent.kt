/*
 * Builds the activity's Compose UI as a full-screen background box. The box reads the logged-in
 * flag once through StateUpdater, then shows the root screen with the pending deep link and an
 * activity action.
 */
package app.startup

import actions.MainActivityAction
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.fenterio.app.MainActivity
import palette.BackgroundColor
import screens.AppRoot
import theme.AppTheme

/**
 * Screen content.
 *
 * Kind 0 waits for the session state and then shows the root screen; any other
 * kind wraps kind 0 in the app theme.
 */
class ScreenContent(
    private val session: AppContainer,
    private val activity: MainActivity,
    private val kind: Int
) {

    @Composable
    fun render() {
        when (kind) {
            0 -> Box(Modifier.fillMaxSize().background(BackgroundColor, RectangleShape)) {
                // Starts as null, so only the background draws until the session store emits its
                // first value.
                val loggedIn by produceState<Boolean?>(null) {
                    StateUpdater(session).update(this)
                }
                val value = loggedIn
                if (value != null) {
                    // Because remember is keyed on activity, one action object is kept across
                    // recompositions until the activity changes.
                    AppRoot(
                        session,
                        value,
                        activity.deepLink.value,
                        remember(activity) { MainActivityAction(1, activity) },
                        null
                    )
                }
            }
            else -> AppTheme(false) {
                // Re-enters render with kind 0, so both kinds share one body.
                ScreenContent(session, activity, 0).render()
            }
        }
    }
}
