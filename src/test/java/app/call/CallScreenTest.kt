package app.call

import android.Manifest
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.drawing.LocaleStrings
import com.fenterio.app.TestServer
import com.fenterio.app.app
import com.fenterio.app.calls.CallActivity
import com.fenterio.app.resetApp
import com.fenterio.app.shows
import com.fenterio.app.waitFor
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The call screen from its start: CallActivity opened for an outgoing call (as the chat's call
 * button opens it) rings the other side through the server stand-in, shows the call, and its
 * hang-up button ends the call on both sides and closes the screen.
 */
@RunWith(AndroidJUnit4::class)
class CallScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server get() = TestServer.server
    private var scenario: ActivityScenario<CallActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        CallManager.releaseCall()
    }

    private fun t(ru: String) = LocaleStrings.translate(ru)

    @Test
    fun outgoingCallRingsAndHangUpEndsIt() {
        val me = "caller_ui"
        val peer = "callee_ui"
        server.addUser(me)
        server.addUser(peer, "Callee UI")
        resetApp(me)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        scenario = ActivityScenario.launch(
            Intent(app, CallActivity::class.java)
                .setAction("com.fenterio.app.call.OUTGOING")
                .putExtra("nick", peer)
                .putExtra("title", "Callee UI")
                .putExtra("video", false)
        )

        // The screen shows whom it calls, and the server rings the other side.
        compose.waitFor { compose.shows(peer) && compose.shows(t("Звонок…")) }
        compose.waitFor { server.activeCall(peer) != null }
        val call = server.activeCall(peer)
        assertEquals(call, CallManager.callState.value?.id)
        assertEquals(CallPhase.Ringing, CallManager.callState.value?.phase)

        // Hang up: the call ends here, the other side is told, and the screen closes.
        compose.onNodeWithContentDescription(t("Завершить")).performClick()
        compose.waitFor { compose.shows(t("Звонок завершён")) }
        compose.waitFor {
            server.callEvents(peer).any { it["type"]!!.jsonPrimitive.content == "hangup" && it["call"]?.jsonPrimitive?.content == call }
        }
        assertNull(server.activeCall(me))
        compose.waitFor { CallManager.callState.value == null }
        // The cleared state finishes the screen (Robolectric leaves a finished activity resumed).
        var finishing = false
        scenario!!.onActivity { finishing = it.isFinishing }
        assertTrue(finishing)
    }

    @Test
    fun incomingCallShowsAndDeclineReachesTheCaller() {
        val me = "callee_in"
        val peer = "caller_in"
        server.addUser(me)
        server.addUser(peer)
        resetApp(me)
        // The app's call poller may still be in a 25 s long poll for an earlier test's user.
        compose.waitFor(40_000) { server.pollingForCalls(me) }

        // The other side calls: the call core rings, and the call screen shows the ringing call.
        val call = kotlinx.coroutines.runBlocking { api().startCall(server.login(peer), me, false) }.getOrThrow()["call"]!!.jsonPrimitive.content
        compose.waitFor(40_000) { CallManager.callState.value?.id == call }
        scenario = ActivityScenario.launch(Intent(app, CallActivity::class.java))
        compose.waitFor { compose.shows(peer) && compose.shows(t("Входящий звонок")) }

        // Decline: the caller is told, the state clears and the screen finishes.
        compose.onNodeWithContentDescription(t("Отклонить")).performClick()
        compose.waitFor {
            server.callEvents(peer).any { it["type"]!!.jsonPrimitive.content == "decline" && it["call"]?.jsonPrimitive?.content == call }
        }
        compose.waitFor { CallManager.callState.value == null }
        var finishing = false
        scenario!!.onActivity { finishing = it.isFinishing }
        assertTrue(finishing)
    }

    private fun api() = com.fenterio.app.data.remote.ApiClient()

    companion object {
        /** The stand-in runs before the app's ApiClient is built, so the client reads its address. */
        @BeforeClass
        @JvmStatic
        fun server() {
            TestServer.server
        }
    }
}
