/*
 * Handles the call screen's two activity results: kind 0 is the permission request, and any other
 * kind is the screen capture consent.
 */
package app.call

import android.Manifest
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.fenterio.app.calls.CallActivity
import com.fenterio.app.calls.CallService

internal class ResultCallback(
    private val activity: CallActivity,
    private val kind: Int,
) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> {
                // A missing or denied microphone grant declines the call. pendingAction is cleared
                // either way, so it runs at most once.
                if ((result as Map<*, *>)[Manifest.permission.RECORD_AUDIO] == true) {
                    activity.pendingAction?.invoke()
                } else {
                    CallManager.declineCall()
                }
                activity.pendingAction = null
            }
            else -> {
                val response = result as ActivityResult
                // Cancelled or empty results do nothing. Otherwise the call service is updated
                // first, and screen sharing starts 400 ms later on the main thread, posted through
                // the decor view.
                if (response.resultCode == Activity.RESULT_OK) {
                    response.data?.let { intent ->
                        CallService.update(activity, false, true)
                        activity.window.decorView.postDelayed(
                            { activity.startScreenShare(intent) },
                            400L,
                        )
                    }
                }
            }
        }
    }
}
