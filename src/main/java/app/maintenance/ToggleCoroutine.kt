/*
 * Passes a SaveFlagAction holding the container and the enabled flag to f4.a_2.r along with the
 * settings DataStore. container.context must be an Application, or the cast throws.
 */
package app.maintenance

import android.app.Application
import app.settings.SaveFlagAction
import app.settings.SettingsStore
import app.startup.AppContainer

suspend fun toggleCoroutine(holder: AppContainer, enabled: Boolean) {
    val container = holder.settings
    f4.a_2.r(
        SettingsStore.dataStore(container.context as Application),
        SaveFlagAction(container, enabled, null),
    )
}
