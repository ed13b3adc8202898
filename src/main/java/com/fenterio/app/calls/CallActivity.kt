package com.fenterio.app.calls

import android.Manifest
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import app.call.CallComposeContent
import app.call.CallManager
import app.call.CallPhase
import app.call.CallTask
import app.call.CallWindowFlags
import app.call.ResultCallback
import app.call.endOrMinimize
import app.call.startScreenCaptureIfReady
import kotlinx.coroutines.launch

/**
 * The call screen. Started with [ACTION_OUTGOING] (extras nick, title, video) to call someone, with
 * [ACTION_ACCEPT] to answer the ringing call, or with no action to bring the current call forward.
 * It shows over the lock screen and finishes once the call state is cleared.
 */
class CallActivity : ComponentActivity() {

    /** What runs once the microphone (and camera) grant arrives; ResultCallback kind 0 runs it. */
    var pendingAction: (() -> Unit)? = null

    /**
     * The grant result goes to ResultCallback kind 0 (runs [pendingAction] or declines); the call
     * screen is shown only after it, so a call not started yet does not finish the screen.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { result ->
        ResultCallback(this, 0).onActivityResult(result)
        showContent()
    }

    private var contentShown = false

    @Suppress("UNCHECKED_CAST")
    private val screenLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this, 1) as ActivityResultCallback<androidx.activity.result.ActivityResult>,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= 27) {
            CallWindowFlags.showOverLockScreen(this)
            CallWindowFlags.turnScreenOn(this)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A recreated activity (rotation) keeps the call it shows; only a fresh start acts.
        val asking = savedInstanceState == null && handleIntent(intent)
        if (!asking) showContent()
    }

    /** The call screen; it finishes the activity once the call state is cleared. */
    private fun showContent() {
        if (contentShown) return
        contentShown = true
        // The first commit's content: the call state collected, the finish check keyed on null or
        // not, CallScreen with askScreen while there is a call.
        @Suppress("UNCHECKED_CAST")
        setContent(content = CallComposeContent(0, this) as @Composable () -> Unit)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /** Acts on an outgoing or accept intent; true when it asked for permissions. */
    private fun handleIntent(intent: Intent?): Boolean {
        when (intent?.action) {
            ACTION_OUTGOING -> {
                val nick = intent.getStringExtra("nick").orEmpty()
                if (nick.isEmpty()) return false
                val title = intent.getStringExtra("title").orEmpty().ifEmpty { nick }
                val video = intent.getBooleanExtra("video", false)
                // Handled once: a recreation or a later bring-forward must not call again.
                intent.action = null
                withPermissions(video, CallTask(this, nick, title, video))
                return true
            }
            ACTION_ACCEPT -> {
                intent.action = null
                val video = CallManager.callState.value?.video == true
                withPermissions(video) { CallManager.answer() }
                return true
            }
        }
        return false
    }

    /** Asks for the microphone (and the camera for video), then runs [action] if the mic is granted. */
    private fun withPermissions(video: Boolean, action: () -> Unit) {
        pendingAction = action
        val permissions = if (video) arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        else arrayOf(Manifest.permission.RECORD_AUDIO)
        permissionLauncher.launch(permissions)
    }

    /** The screen-share button: stops a running share, otherwise asks for capture consent. */
    fun askScreen() {
        val value = CallManager.callState.value ?: return
        if (value.screen) {
            endOrMinimize(false)
            CallService.update(this, value.camera, false)
            return
        }
        val projection = getSystemService(MediaProjectionManager::class.java) ?: return
        runCatching { screenLauncher.launch(projection.createScreenCaptureIntent()) }
    }

    /** Starts sharing the screen with the consent [data], at the display's size. */
    fun startScreenShare(data: Intent) {
        val metrics = resources.displayMetrics
        startScreenCaptureIfReady(data, metrics.widthPixels, metrics.heightPixels)
    }

    companion object {
        const val ACTION_OUTGOING = "com.fenterio.app.call.OUTGOING"
        const val ACTION_ACCEPT = "com.fenterio.app.call.ACCEPT"
    }
}
