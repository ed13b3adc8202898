/*
 * Runs the presence loop only while the activity is resumed. repeatOnLifecycle cancels it on
 * pause, which triggers the loop's offline call, and restarts it on the next resume.
 */
package app.startup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenterio.app.MainActivity
import kotlinx.coroutines.CoroutineScope

class LifecycleStateCollector(
    private val container: AppContainer,
    private val activity: MainActivity
) {

    suspend fun run(scope: CoroutineScope) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ConnectionRetryLoop(container).run(this)
        }
    }
}
