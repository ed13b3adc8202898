package app.call

import com.fenterio.app.TestServer
import com.fenterio.app.data.remote.ApiClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The call core against the chat server stand-in, without Android: CallManager's poller gets
 * "incoming" and rings, a decline reaches the caller, and the caller's hangup ends the call.
 */
class CallCoreTest {
    @Test
    fun incomingCallRingsDeclineAndHangupReachTheOtherSide() = runBlocking {
        val server = TestServer.server
        val caller = server.login("callcore_a")
        val callee = server.login("callcore_b")
        val api = ApiClient()
        CallManager.callEngine = CallEngine(api) { callee }
        CallManager.initialize()
        withTimeout(10_000) { while (!server.pollingForCalls("callcore_b")) delay(20) }

        // A rings B: B's state becomes a ringing incoming call from A.
        val first = api.startCall(caller, "callcore_b", true).getOrThrow()["call"]!!.jsonPrimitive.content
        val ringing = withTimeout(10_000) { CallManager.callState.first { it != null } }!!
        assertEquals(first, ringing.id)
        assertEquals("callcore_a", ringing.nick)
        assertTrue(ringing.incoming && ringing.video)
        assertEquals(CallPhase.Ringing, ringing.phase)

        // B declines: the state clears at once and A is told.
        CallManager.declineCall()
        assertNull(CallManager.callState.value)
        withTimeout(10_000) {
            while (server.callEvents("callcore_a").none { it["type"]!!.jsonPrimitive.content == "decline" }) delay(20)
        }

        // A rings again and hangs up before B answers: B's call ends, then clears.
        val second = api.startCall(caller, "callcore_b", false).getOrThrow()["call"]!!.jsonPrimitive.content
        withTimeout(10_000) { CallManager.callState.first { it?.id == second } }
        api.signalCall(caller, second, "hangup", "").getOrThrow()
        val ended = withTimeout(10_000) { CallManager.callState.first { it?.phase == CallPhase.Ended } }!!
        assertEquals(second, ended.id)
        withTimeout(10_000) { CallManager.callState.first { it == null } }
        assertNull(server.activeCall("callcore_b"))
    }
}
