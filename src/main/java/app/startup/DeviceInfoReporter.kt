/*
 * Waits until the session store holds a token, then registers a device session with a device name,
 * a fixed client label and the Android release.
 */
package app.startup

import android.os.Build
import android.provider.Settings
import com.fenterio.app.MeowApp
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class DeviceInfoReporter(
    private val container: AppContainer,
    private val app: MeowApp
) {

    suspend fun run(scope: CoroutineScope) {
        val token = container.session.store.first { it.value.isNotEmpty() }.value
        val deviceName =
            runCatching { Settings.Global.getString(app.contentResolver, Settings.Global.DEVICE_NAME) }
                .getOrNull()
        // Falls back from a missing, unreadable or blank device name to the manufacturer with its
        // first letter uppercased plus the model, so "samsung" and "SM-G991B" give "Samsung
        // SM-G991B".
        container.api.createDeviceSession(
            token,
            deviceName?.takeIf { !it.isBlank() }
                ?: "${Build.MANUFACTURER.replaceFirstChar {
                    it.uppercase(Locale.ROOT)
                }} ${Build.MODEL}".trim(),
            "FenteRio Android 1.5.2",
            "Android ${Build.VERSION.RELEASE}"
        )
    }
}
