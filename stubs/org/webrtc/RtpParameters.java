// Stand-in for WebRTC's org.webrtc.RtpParameters: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** Sender parameters: degradation preference and one encoding per layer. */
public class RtpParameters {
    public enum DegradationPreference { DISABLED, MAINTAIN_FRAMERATE, MAINTAIN_RESOLUTION, BALANCED }

    public static class Encoding {
        public String rid;
        public boolean active = true;
        public Integer maxBitrateBps;
        public Integer minBitrateBps;
        public Integer maxFramerate;
    }

    public final String transactionId;
    public DegradationPreference degradationPreference;
    public final List<Encoding> encodings;

    RtpParameters(String transactionId) {
        this.transactionId = transactionId;
        this.encodings = new ArrayList<>();
        this.encodings.add(new Encoding());
    }
}
