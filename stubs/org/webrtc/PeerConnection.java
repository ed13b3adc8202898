// Stand-in for WebRTC's org.webrtc.PeerConnection: the WebRTC native library cannot load under Robolectric. It records the
// descriptions and candidates set on it and answers through the observers (offer/answer SDP, one host ICE candidate per
// media section, CONNECTED once both descriptions and a remote candidate are in); no media flows.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Imitates WebRTC's PeerConnection in memory: offers, answers, loopback host candidates and a
 * CONNECTED callback come from the shared signaling thread, with no network or native session
 * behind them.
 */
public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    /** Callbacks, run on the stand-in's signaling thread. */
    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onStandardizedIceConnectionChange(IceConnectionState newState) { }

        default void onConnectionChange(PeerConnectionState newState) { }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) { }

        default void onTrack(RtpTransceiver transceiver) { }
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) { return new Builder(Collections.singletonList(url)); }

        public static Builder builder(List<String> urls) { return new Builder(urls); }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                if (urls == null || urls.isEmpty()) throw new IllegalArgumentException("urls == null || urls.isEmpty(): " + urls);
                this.urls = new ArrayList<>(urls);
            }

            public Builder setUsername(String username) { this.username = username; return this; }

            public Builder setPassword(String password) { this.password = password; return this; }

            public IceServer createIceServer() { return new IceServer(urls, username, password); }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) { this.iceServers = iceServers; }
    }

    /** All stand-in peer connections answer on one thread, as the real ones do on the signaling thread. */
    private static final ExecutorService SIGNALING = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "webrtc-standin-signaling");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger SESSIONS = new AtomicInteger();

    private final RTCConfiguration configuration;
    private final Observer observer;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;
    private boolean disposed;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    public RTCConfiguration getConfiguration() { return configuration; }

    public synchronized SessionDescription getLocalDescription() { return localDescription; }

    public synchronized SessionDescription getRemoteDescription() { return remoteDescription; }

    public synchronized List<RtpTransceiver> getTransceivers() { return new ArrayList<>(transceivers); }

    public synchronized SignalingState signalingState() { return signalingState; }

    public synchronized PeerConnectionState connectionState() { return connectionState; }

    /** Stand-in only: the remote candidates added so far. */
    public synchronized List<IceCandidate> remoteCandidates() { return new ArrayList<>(remoteCandidates); }

    public RtpTransceiver addTransceiver(MediaStreamTrack track, RtpTransceiver.RtpTransceiverInit init) {
        if (track == null) throw new NullPointerException("No MediaStreamTrack specified for addTransceiver.");
        MediaStreamTrack.MediaType type = track instanceof AudioTrack
                ? MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO : MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
        return newTransceiver(type, track, init);
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        return newTransceiver(mediaType, null, init);
    }

    private synchronized RtpTransceiver newTransceiver(MediaStreamTrack.MediaType type, MediaStreamTrack track,
                                                       RtpTransceiver.RtpTransceiverInit init) {
        checkOpen();
        RtpTransceiver t = new RtpTransceiver(type, String.valueOf(transceivers.size()), track,
                init == null ? new RtpTransceiver.RtpTransceiverInit() : init);
        transceivers.add(t);
        return t;
    }

    /**
     * The constraints argument is ignored here, while the real call passes it on to offer
     * creation.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            String sdp;
            synchronized (this) { sdp = sdpFor(transceivers); }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp));
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            String sdp = null;
            synchronized (this) {
                if (remoteDescription != null && remoteDescription.type == SessionDescription.Type.OFFER) sdp = sdpFor(transceivers);
            }
            if (sdp == null) sdpObserver.onCreateFailure("CreateAnswer called without a remote offer");
            else sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp));
        });
    }

    /**
     * Any description is accepted in any signaling state and onSetFailure never fires here, unlike
     * the real connection, which rejects a description that does not fit its state, such as an
     * answer with no remote offer set.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            List<IceCandidate> gathered = new ArrayList<>();
            synchronized (this) {
                localDescription = sdp;
                signalingState = sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE;
                List<String> kinds = mediaKinds(sdp.description);
                for (int i = 0; i < kinds.size(); i++) {
                    // Gathering here makes one fixed loopback host candidate per m-line, with the
                    // index as mid and ports counting up from 50000, instead of probing the
                    // device's network and the configured ICE servers as the real connection does.
                    gathered.add(new IceCandidate(String.valueOf(i), i,
                            "candidate:" + (i + 1) + " 1 udp 2122260223 127.0.0.1 " + (50000 + i) + " typ host"));
                }
            }
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(signalingState());
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            for (IceCandidate c : gathered) observer.onIceCandidate(c);
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
            maybeConnect();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            List<RtpTransceiver> added = new ArrayList<>();
            synchronized (this) {
                remoteDescription = sdp;
                signalingState = sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE;
                List<String> kinds = mediaKinds(sdp.description);
                for (int i = 0; i < kinds.size(); i++) {
                    if (i >= transceivers.size()) {
                        MediaStreamTrack.MediaType type = "audio".equals(kinds.get(i))
                                ? MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO : MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
                        transceivers.add(new RtpTransceiver(type, String.valueOf(i), null,
                                new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY)));
                    }
                    added.add(transceivers.get(i));
                }
            }
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(signalingState());
            for (RtpTransceiver t : added) observer.onTrack(t);
            maybeConnect();
        });
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        synchronized (this) {
            if (disposed || remoteDescription == null) return false;
            remoteCandidates.add(candidate);
        }
        post(this::maybeConnect);
        return true;
    }

    public void close() {
        synchronized (this) {
            signalingState = SignalingState.CLOSED;
            connectionState = PeerConnectionState.CLOSED;
        }
    }

    public void dispose() {
        close();
        synchronized (this) { disposed = true; }
    }

    private void maybeConnect() {
        synchronized (this) {
            if (disposed || connectionState != PeerConnectionState.NEW) return;
            if (localDescription == null || remoteDescription == null || remoteCandidates.isEmpty()) return;
            connectionState = PeerConnectionState.CONNECTED;
        }
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        observer.onConnectionChange(PeerConnectionState.CONNECTED);
    }

    private void post(Runnable r) {
        checkOpen();
        SIGNALING.execute(() -> {
            synchronized (this) { if (disposed) return; }
            r.run();
        });
    }

    private synchronized void checkOpen() {
        if (disposed) throw new IllegalStateException("PeerConnection has been disposed.");
    }

    /** A small SDP with one m-line per transceiver. */
    private static String sdpFor(List<RtpTransceiver> list) {
        // The generated SDP has no ICE credentials or DTLS fingerprint, which a real offer or
        // answer carries, so only this stub's own m-line scan can read it.
        StringBuilder sb = new StringBuilder("v=0\r\no=- ").append(1000 + SESSIONS.incrementAndGet())
                .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (RtpTransceiver t : list) {
            boolean audio = t.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO;
            sb.append(audio ? "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n" : "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n")
                    .append("a=mid:").append(t.getMid()).append("\r\n")
                    .append("a=").append(t.getDirection().name().toLowerCase().replace("_", "")).append("\r\n");
        }
        return sb.toString();
    }

    private static List<String> mediaKinds(String sdp) {
        List<String> kinds = new ArrayList<>();
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) kinds.add(line.substring(2, line.indexOf(' ') < 0 ? line.length() : line.indexOf(' ')));
        }
        return kinds;
    }
}
