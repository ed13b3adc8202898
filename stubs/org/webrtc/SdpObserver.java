// Stand-in for WebRTC's org.webrtc.SdpObserver: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

/** Result of createOffer/createAnswer (onCreate*) and setLocal/RemoteDescription (onSet*). */
public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
