package app.call

import kotlinx.coroutines.CompletableDeferred
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * Turns one SDP callback into [result]: kind 0 (createOffer/createAnswer) completes with the
 * SessionDescription, kind 1 (setLocal/RemoteDescription) with Unit. A failure completes it
 * exceptionally, so the awaiting call throws.
 */
internal class SdpResultObserver(
    private val result: CompletableDeferred<Any?>,
    private val kind: Int,
) : SdpObserver {
    override fun onCreateSuccess(sdp: SessionDescription) {
        if (kind == 0) result.complete(sdp)
    }

    override fun onSetSuccess() {
        if (kind == 1) result.complete(Unit)
    }

    override fun onCreateFailure(error: String?) {
        result.completeExceptionally(IllegalStateException("SDP create failed: $error"))
    }

    override fun onSetFailure(error: String?) {
        result.completeExceptionally(IllegalStateException("SDP set failed: $error"))
    }
}
