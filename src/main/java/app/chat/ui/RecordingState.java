/*
 * Shared static recording state: an active count, a lock object, a singleton instance and an
 * isRecording MutableState that starts at false and compares values structurally.
 */
package app.chat.ui;

import androidx.compose.runtime.SnapshotStateKt;

public final class RecordingState {
	public static int activeCount;
	public static final Object lock = new Object();
	public static final RecordingState INSTANCE = new RecordingState();
	public static final androidx.compose.runtime.MutableState isRecording = N.d_2.P(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
}
