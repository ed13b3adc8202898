// Stand-in for WebRTC's org.webrtc.MediaConstraints: the WebRTC native library cannot load under Robolectric.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** Key/value constraints passed to sources and offer/answer creation; the stand-in only keeps them. */
public class MediaConstraints {
    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) { this.key = key; this.value = value; }

        public String getKey() { return key; }

        public String getValue() { return value; }
    }

    public final List<KeyValuePair> mandatory = new ArrayList<>();
    public final List<KeyValuePair> optional = new ArrayList<>();
}
