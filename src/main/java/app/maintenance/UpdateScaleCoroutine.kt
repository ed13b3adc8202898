/*
 * Takes a value from scaleState.i() and passes it in a SaveScaleAction to f4.a_2.r along with the
 * settings DataStore. container.context must be an Application, or the cast throws.
 */
package app.maintenance

import android.app.Application
import app.settings.SaveScaleAction
import app.settings.SettingsStore
import app.startup.AppContainer

suspend fun updateScaleCoroutine(holder: AppContainer, scaleState: N.e0_2) {
    val scale = scaleState.i()
    val container = holder.settings
    f4.a_2.r(
        SettingsStore.dataStore(container.context as Application),
        SaveScaleAction(container, scale, null),
    )
}
