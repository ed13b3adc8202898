package app.call

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Vibrator
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.drawing.LocaleStrings
import com.fenterio.app.MainActivity
import com.fenterio.app.TestServer
import com.fenterio.app.app
import com.fenterio.app.calls.CallActivity
import com.fenterio.app.data.remote.ApiClient
import com.fenterio.app.resetApp
import com.fenterio.app.shows
import com.fenterio.app.waitFor
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowVibrator
import org.webrtc.CameraVideoCapturer
import org.webrtc.ScreenCapturerAndroid

/**
 * Calls from the app's start, signed in against the server stand-in, with the other side played
 * through the stand-in's /calls API: a call from the chat's top bar rings, connects once answered
 * and hangs up on both sides; an incoming call rings, comes up over home with its notification, and
 * accept connects it; decline reaches the caller; mic, speaker, camera and screen share reach the
 * session and the other side.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(AndroidJUnit4::class)
class CallScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server get() = TestServer.server
    private val api = ApiClient()
    private var main: ActivityScenario<MainActivity>? = null
    private var scenario: ActivityScenario<CallActivity>? = null

    @Before
    fun start() {
        // The app's own server access (CallCoreTest may have set a test one).
        CallManager.callEngine = null
        ShadowVibrator.reset()
    }

    @After
    fun stop() {
        scenario?.close()
        main?.close()
        CallManager.releaseCall()
    }

    private fun t(ru: String) = LocaleStrings.translate(ru)

    /** Events of [type] for [nick] about [call], as the stand-in passed them on. */
    private fun events(nick: String, type: String, call: String?) = server.callEvents(nick).filter {
        it["type"]!!.jsonPrimitive.content == type && it["call"]?.jsonPrimitive?.content == call
    }

    private fun data(event: JsonObject) = event["data"]!!.jsonPrimitive.content

    /** The last "state" flags the other side got, as JSON text. */
    private fun lastState(nick: String, call: String?) = events(nick, "state", call).lastOrNull()?.let(::data).orEmpty()

    /** Signs in, opens the chat with [peer] from home and taps its call button; the started call screen is launched. */
    private fun callFromChat(me: String, peer: String, peerName: String, button: String) {
        server.addUser(me)
        server.addUser(peer, peerName)
        server.sendMessage(peer, me, "call me")
        resetApp(me)
        main = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor { compose.shows(peerName) }
        compose.onNodeWithText(peerName).performClick()
        compose.waitFor { compose.shows("call me") }
        // The app's call poller may still be in a 25 s long poll for an earlier test's user.
        compose.waitFor(40_000) { server.pollingForCalls(me) }
        compose.onNodeWithContentDescription(t(button)).performClick()
        var started: Intent? = null
        main!!.onActivity { started = shadowOf(it).nextStartedActivity }
        assertEquals(CallActivity.ACTION_OUTGOING, started!!.action)
        scenario = ActivityScenario.launch(started!!)
    }

    /** The other side answers as a peer would: accept, then the SDP answer to the app's offer and one ICE candidate back. */
    private fun answer(peer: String, call: String) = runBlocking {
        val token = server.login(peer)
        api.signalCall(token, call, "accept", "").getOrThrow()
        compose.waitFor { events(peer, "sdp", call).isNotEmpty() && events(peer, "ice", call).isNotEmpty() }
        api.signalCall(token, call, "sdp", data(events(peer, "sdp", call).first()).replace("\"offer\"", "\"answer\"")).getOrThrow()
        api.signalCall(token, call, "ice", data(events(peer, "ice", call).first())).getOrThrow()
    }

    @Test
    fun callFromChatRingsConnectsWhenAnsweredAndHangUpEndsBothSides() {
        val me = "caller_ui"
        val peer = "callee_ui"
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        callFromChat(me, peer, "Callee UI", "Позвонить")

        // The stand-in rings the other side, and the screen shows whom it calls, ringing.
        // The call's id reaches the app with the server's answer, a moment after the other side rings.
        compose.waitFor { server.activeCall(peer) != null && CallManager.callState.value?.id == server.activeCall(peer) && compose.shows(t("Звонок…")) }
        val call = server.activeCall(peer)!!
        assertEquals(CallPhase.Ringing, CallManager.callState.value?.phase)
        assertTrue(compose.shows(peer))

        // The other side answers: the call connects and the screen counts its duration.
        answer(peer, call)
        compose.waitFor { CallManager.callState.value?.phase == CallPhase.Active && compose.shows("0:0", substring = true) }

        // Hang up: the other side is told, the call ends on the server and the screen closes.
        compose.onNodeWithContentDescription(t("Завершить")).performClick()
        compose.waitFor { events(peer, "hangup", call).isNotEmpty() }
        assertNull(server.activeCall(me))
        compose.waitFor { CallManager.callState.value == null }
        var finishing = false
        scenario!!.onActivity { finishing = it.isFinishing }
        assertTrue(finishing)
    }

    @Test
    fun incomingCallRingsAndAcceptConnects() {
        val me = "callee_acc"
        val peer = "caller_acc"
        server.addUser(me)
        server.addUser(peer)
        resetApp(me)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        main = ActivityScenario.launch(MainActivity::class.java)
        // The app's call poller may still be in a 25 s long poll for an earlier test's user.
        compose.waitFor(40_000) { server.pollingForCalls(me) }

        // The phone's ringtone, playable as the media player shadow knows it, with the ring volume up.
        app.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_RING, 5, 0)
        val tone = Uri.parse("file:///system/media/audio/ringtones/ring.ogg")
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, tone)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), ShadowMediaPlayer.MediaInfo(3000, 0))

        // The other side calls: the app rings (RingtoneVibrator plays the ringtone and vibrates) ...
        val token = server.login(peer)
        val call = runBlocking { api.startCall(token, me, false) }.getOrThrow()["call"]!!.jsonPrimitive.content
        compose.waitFor(40_000) { CallManager.callState.value?.id == call }
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java)!!)
        compose.waitFor { vibrator.isVibrating && vibrator.milliseconds == 700L && CallManager.ringtone?.isPlaying == true }

        // ... and the call screen, brought forward, shows it; accept answers it and stops the ring.
        scenario = ActivityScenario.launch(Intent(app, CallActivity::class.java))
        compose.waitFor { compose.shows(peer) && compose.shows(t("Входящий звонок")) }
        compose.onNodeWithContentDescription(t("Ответить")).performClick()
        // The answer opens the call screen to accept (as the notification's answer does).
        var accept: Intent? = null
        scenario!!.onActivity { accept = shadowOf(it).nextStartedActivity }
        scenario!!.close()
        scenario = ActivityScenario.launch(accept!!)
        compose.waitFor { events(peer, "accept", call).isNotEmpty() }
        assertNull(CallManager.ringJob)
        assertNull(CallManager.ringtone)

        // The caller sends its offer and a candidate; the app answers and the call connects.
        runBlocking {
            api.signalCall(token, call, "sdp", """{"type":"offer","sdp":"v=0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\n"}""").getOrThrow()
            api.signalCall(token, call, "ice", """{"candidate":"candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host","sdpMid":"0","sdpMLineIndex":0}""").getOrThrow()
        }
        compose.waitFor { events(peer, "sdp", call).any { data(it).contains("\"answer\"") } }
        compose.waitFor { CallManager.callState.value?.phase == CallPhase.Active }
    }

    @Test
    fun incomingCallShowsTheCallScreenFromHomeAndDeclineReachesTheCaller() {
        val me = "callee_in"
        val peer = "caller_in"
        server.addUser(me)
        server.addUser(peer)
        resetApp(me)
        main = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor(40_000) { server.pollingForCalls(me) }

        val call = runBlocking { api.startCall(server.login(peer), me, false) }.getOrThrow()["call"]!!.jsonPrimitive.content
        compose.waitFor(40_000) { CallManager.callState.value?.id == call }
        // The ringing call's notification is posted, and from home the call screen comes up by itself.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        compose.waitFor { notifications.getNotification(7701) != null }
        assertEquals(peer, notifications.getNotification(7701).extras.getString(Notification.EXTRA_TITLE))
        // The screen is started just after the notification is posted, on the poller's thread.
        var started: Intent? = null
        compose.waitFor { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(CallActivity::class.java.name, started!!.component!!.className)
        scenario = ActivityScenario.launch(started!!)
        compose.waitFor { compose.shows(peer) && compose.shows(t("Входящий звонок")) }

        // Decline: the caller is told, the call is gone from the server and the screen finishes.
        compose.onNodeWithContentDescription(t("Отклонить")).performClick()
        compose.waitFor { events(peer, "decline", call).isNotEmpty() }
        assertNull(server.activeCall(peer))
        assertNull(notifications.getNotification(7701))
        compose.waitFor { CallManager.callState.value == null }
        var finishing = false
        scenario!!.onActivity { finishing = it.isFinishing }
        assertTrue(finishing)
    }

    @Test
    fun videoCallControlsReachTheSessionAndTheOtherSide() {
        val me = "caller_vid"
        val peer = "callee_vid"
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val front = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        shadowOf(app.getSystemService(CameraManager::class.java)!!).addCamera("1", front)
        callFromChat(me, peer, "Callee Video", "Видеозвонок")
        compose.waitFor { server.activeCall(peer) != null }
        val call = server.activeCall(peer)!!
        answer(peer, call)
        compose.waitFor { CallManager.callState.value?.phase == CallPhase.Active }

        // Camera: the video call captures from the front camera and tells the other side.
        val session = CallManager.currentSession!!
        assertTrue(session.capturer is CameraVideoCapturer)
        assertTrue(CallManager.callState.value!!.camera)
        compose.waitFor { lastState(peer, call).contains("\"cam\":true") }

        // Mic off: the audio track stops and the other side is told. (The chat's voice button below
        // the call window has the same label.)
        compose.onNode(hasContentDescription(t("Микрофон")) and hasAnyAncestor(hasAnyDescendant(hasContentDescription(t("Динамик"))))).performClick()
        compose.waitFor { lastState(peer, call).contains("\"mic\":false") }
        assertFalse(session.audioTrack.enabled())
        assertFalse(CallManager.callState.value!!.mic)

        // Speaker: the state flips and call audio goes to the loudspeaker.
        val speaker = CallManager.callState.value!!.speaker
        compose.onNodeWithContentDescription(t("Динамик")).performClick()
        compose.waitFor { CallManager.callState.value!!.speaker == !speaker }
        assertEquals(!speaker, app.getSystemService(AudioManager::class.java)!!.isSpeakerphoneOn)

        // Screen share: the consent comes back as the system hands it; the screen replaces the camera.
        compose.onNodeWithContentDescription(t("Экран")).performClick()
        scenario!!.onActivity {
            val asked = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(asked.intent, Activity.RESULT_OK, Intent())
        }
        compose.waitFor { CallManager.callState.value!!.screen && compose.shows(t("Вы показываете экран")) }
        assertTrue(session.capturer is ScreenCapturerAndroid)
        compose.waitFor { lastState(peer, call).contains("\"screen\":true") }

        // Stopping it switches back to the camera.
        compose.onNodeWithContentDescription(t("Остановить")).performClick()
        compose.waitFor { !CallManager.callState.value!!.screen }
        assertTrue(session.capturer is CameraVideoCapturer)
        compose.waitFor { lastState(peer, call).let { it.contains("\"screen\":false") && it.contains("\"cam\":true") } }
    }

    @Test
    fun callToSomeoneOfflineEndsUnanswered() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        callFromChat("caller_off", "callee_off", "Callee Off", "Позвонить")
        compose.waitFor { server.activeCall("callee_off") != null }

        // Nobody is there to answer: after 45 s of ringing the call ends with "no answer", then closes.
        compose.waitFor(50_000) { CallManager.callState.value?.phase == CallPhase.Ended }
        assertEquals(t("Нет ответа"), CallManager.callState.value?.note)
        compose.waitFor { CallManager.callState.value == null }
        var finishing = false
        scenario!!.onActivity { finishing = it.isFinishing }
        assertTrue(finishing)
    }

    companion object {
        /** The stand-in runs before the app's ApiClient is built, so the client reads its address. */
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.server
        }
    }
}
