// Stand-in for WebRTC's org.webrtc.RtpTransceiver: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One media section (m-line): a sender, a receiver and a direction. */
public class RtpTransceiver {
    public enum RtpTransceiverDirection { SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE, STOPPED }

    public static final class RtpTransceiverInit {
        private final RtpTransceiverDirection direction;
        private final List<String> streamIds;

        public RtpTransceiverInit() { this(RtpTransceiverDirection.SEND_RECV); }

        public RtpTransceiverInit(RtpTransceiverDirection direction) { this(direction, Collections.emptyList()); }

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds) {
            this.direction = direction;
            this.streamIds = new ArrayList<>(streamIds);
        }

        RtpTransceiverDirection getDirection() { return direction; }

        List<String> getStreamIds() { return streamIds; }
    }

    private final MediaStreamTrack.MediaType mediaType;
    private final String mid;
    private final RtpSender sender;
    private final RtpReceiver receiver;
    private final List<String> streamIds;
    private RtpTransceiverDirection direction;

    /**
     * The receiver's remote track is made at once from the kind and mid; for example, audio with
     * mid "0" gives a receiver "receiver0" whose track id is "remote-audio0". The mid is fixed
     * here rather than set by negotiation.
     */
    RtpTransceiver(MediaStreamTrack.MediaType mediaType, String mid, MediaStreamTrack track, RtpTransceiverInit init) {
        this.mediaType = mediaType;
        this.mid = mid;
        this.sender = new RtpSender("sender" + mid, track);
        String kind = mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO ? "audio" : "video";
        MediaStreamTrack remote = mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO
                ? new AudioTrack("remote-" + kind + mid) : new VideoTrack("remote-" + kind + mid);
        this.receiver = new RtpReceiver("receiver" + mid, remote);
        this.direction = init.getDirection();
        this.streamIds = init.getStreamIds();
    }

    public MediaStreamTrack.MediaType getMediaType() { return mediaType; }

    public String getMid() { return mid; }

    public RtpSender getSender() { return sender; }

    public RtpReceiver getReceiver() { return receiver; }

    public RtpTransceiverDirection getDirection() { return direction; }

    /**
     * Any direction is stored and true is returned, so a failed direction change cannot be
     * produced here.
     */
    public boolean setDirection(RtpTransceiverDirection direction) {
        this.direction = direction;
        return true;
    }

    public void stop() { direction = RtpTransceiverDirection.STOPPED; }

    /** Stand-in only: the stream ids given at creation. */
    public List<String> streamIds() { return streamIds; }
}
