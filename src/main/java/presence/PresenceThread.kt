package presence

import androidx.lifecycle.lifecycleScope
import app.startup.DeviceInfoReporter
import com.fenterio.app.MainActivity
import com.fenterio.app.MeowApp
import kotlinx.coroutines.launch

/**
 * Registers this device's session with the server once a session token exists.
 */
fun MainActivity.startPresenceThread() {
    val app = application as MeowApp
    lifecycleScope.launch { DeviceInfoReporter(app.graph, app).run(this) }
}
