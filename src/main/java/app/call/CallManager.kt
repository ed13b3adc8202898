package app.call

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.drawing.LocaleStrings
import com.fenterio.app.calls.CallActivity
import foreground.Preconditions
import android.content.Context
import android.media.AudioManager
import android.media.Ringtone
import android.media.ToneGenerator
import app.util.appContext
import com.fenterio.app.MeowApp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The one call of the app: its state for the UI, its WebRTC session, and the actions the call
 * screen and notifications take. Java reads the state fields and calls the actions as statics.
 * The call code in this package reaches the same members unqualified (CallCore.kt).
 */
internal object CallManager {
    /** The call shown by the UI; null when there is none. */
    @JvmField
    val callState: MutableStateFlow<CallUi?> = MutableStateFlow(null)

    /** Read-only view of [callState] for collectors. */
    @JvmField
    val callStateAlias: StateFlow<CallUi?> = callState

    @JvmField
    @Volatile
    var currentSession: CallSession? = null

    val session: CallSession? get() = currentSession

    /** A failing call job must not take the others (the poller above all) down with it. */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, e -> System.err.println("call job failed: $e") }
    )

    /** Ringback tone of an outgoing call (ToneStartJob). */
    @JvmField
    @Volatile
    var toneGenerator: ToneGenerator? = null

    /** Incoming ringtone plus vibration, or the no-answer timer of an outgoing call. */
    @Volatile
    var ringJob: Job? = null

    @Volatile
    var ringtone: Ringtone? = null

    /** Servers for the next peer connection, from the call start or accept reply. */
    @Volatile
    var iceServers: List<IceServerConfig> = emptyList()

    /** Gives up a call stuck in Connecting (ConnectTimeoutWatcher). */
    @Volatile
    var connectJob: Job? = null

    /** Server access when set (tests); otherwise the running app's, read anew on each use. */
    @Volatile
    var callEngine: CallEngine? = null

    private var pollJob: Job? = null

    /** Starts the long poll for call events once; later calls do nothing while it runs. */
    @JvmStatic
    @Synchronized
    fun initialize() {
        if (pollJob?.isActive == true) return
        pollJob = scope.launch { eventPoller() }
    }

    fun getEngine(): CallEngine = callEngine ?: CallEngine.fromApp()

    /** The signed-in token, "" when logged out. */
    @JvmStatic
    suspend fun awaitEngineTask(): String = getEngine().token()

    /** Stops ringtone, vibration, ringback and the no-answer timer. */
    @JvmStatic
    fun stopRinging() {
        ringJob?.cancel()
        ringJob = null
        ringtone?.let { runCatching { it.stop() } }
        ringtone = null
        toneGenerator?.let { runCatching { it.release() } }
        toneGenerator = null
    }

    /** Tells the peer the local mic/camera/screen flags once there is a session to talk to. */
    @JvmStatic
    fun flushPendingSignals() {
        val state = callState.value ?: return
        if (state.id.isEmpty() || currentSession == null || state.phase == CallPhase.Ended) return
        scope.launch { stateSync(state) }
    }

    /**
     * Outgoing call before the server has answered: hang up after 45 s if it is still ringing.
     * callStatus re-arms the same timer once the server has handed out the call id.
     */
    @JvmStatic
    fun scheduleTimeout() {
        ringJob?.cancel()
        ringJob = scope.launch {
            kotlinx.coroutines.delay(45_000)
            if (callState.value?.phase == CallPhase.Ringing) endCall(app.drawing.LocaleStrings.translate("Нет ответа"))
        }
    }

    /** Asks the server for the call, then plays ringback while the other side rings. */
    @JvmStatic
    suspend fun startOutgoingCall(nick: String, video: Boolean, title: String) {
        callStatus(nick, video, title)
        val state = callState.value
        if (state != null && state.phase == CallPhase.Ringing && state.id.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = ToneStartJob(2, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /** The call screen's answer: the screen is opened to accept (ActivityLambda 0), which asks for the microphone first. */
    @JvmStatic
    fun accept(context: Context) {
        ActivityLambda(0, context).invoke()
    }

    /** Accepts a ringing incoming call (CallActionHandler 0: Connecting, then accept signal and peer connection). */
    @JvmStatic
    fun answer() {
        val value = callState.value ?: return
        if (!value.incoming || value.phase != CallPhase.Ringing) return
        CallActionHandler(0).invoke()
        connectJob?.cancel()
        connectJob = scope.launch { connectTimeoutWatcher(value.id) }
    }

    /**
     * Shows the ringing call: notification 7701 (the one accept and decline cancel), whose
     * full-screen intent opens the call screen from the background, with an answer action; in
     * front, the call screen comes up at once.
     */
    @JvmStatic
    fun showIncoming() {
        val value = callState.value ?: return
        val context = MeowApp.appContext()
        val screen = Intent(context, CallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val open = PendingIntent.getActivity(context, 0, screen, flags)
        val answer = PendingIntent.getActivity(context, 1, Intent(screen).setAction(CallActivity.ACTION_ACCEPT), flags)
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        if (Build.VERSION.SDK_INT >= 26) manager.createNotificationChannel(
            NotificationChannel("meow_calls_incoming", LocaleStrings.translate("Входящий звонок"), NotificationManager.IMPORTANCE_HIGH)
        )
        val notification = NotificationCompat.Builder(context, "meow_calls_incoming")
            .setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle(value.title)
            .setContentText(LocaleStrings.translate("Входящий звонок"))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setOngoing(true)
            .setContentIntent(open)
            .setFullScreenIntent(open, true)
            .addAction(android.R.drawable.sym_call_incoming, LocaleStrings.translate("Ответить"), answer)
            .build()
        runCatching { manager.notify(7701, notification) }
        if (Preconditions.isInForeground) runCatching { context.startActivity(screen) }
    }

    /** Declines a ringing call (or gives up an outgoing one) and clears the state. */
    @JvmStatic
    fun declineCall() {
        val value = callState.value ?: return
        scope.launch { declineCallRequest(value) }
        runCatching { MeowApp.appContext().getSystemService(NotificationManager::class.java)?.cancel(7701) }
        releaseCall()
    }

    @JvmStatic
    fun reject() {
        CallActionHandler(4).invoke()
    }

    /** Ends the call from this side: an incoming call still ringing is declined instead. */
    @JvmStatic
    fun hangUp() {
        val value = callState.value ?: return
        if (value.phase == CallPhase.Ended) return
        if (value.incoming && value.phase == CallPhase.Ringing) {
            declineCall()
            return
        }
        scope.launch { hangupSender(value) }
        endCall(app.drawing.LocaleStrings.translate("Звонок завершён"))
    }

    @JvmStatic
    fun hangup() {
        CallActionHandler(2).invoke()
    }

    @JvmStatic
    fun toggleMic() {
        CallActionHandler(1).invoke()
    }

    @JvmStatic
    fun toggleSpeaker() {
        CallActionHandler(5).invoke()
    }

    /** Routes call audio to the loudspeaker or back to the earpiece. */
    @JvmStatic
    fun setSpeakerOn(on: Boolean) {
        runCatching {
            val audio = MeowApp.appContext().getSystemService(AudioManager::class.java) ?: return
            audio.mode = if (callState.value != null) AudioManager.MODE_IN_COMMUNICATION else AudioManager.MODE_NORMAL
            @Suppress("DEPRECATION")
            audio.isSpeakerphoneOn = on
        }
    }

    /** Drops everything of the call at once: ringing, timers, session, state. */
    @JvmStatic
    fun releaseCall() {
        stopRinging()
        connectJob?.cancel()
        connectJob = null
        disposeSession()
        callState.value = null
        setSpeakerOn(false)
    }

    internal fun disposeSession() {
        val session = currentSession ?: return
        currentSession = null
        runCatching { session.dispose() }
    }
}
