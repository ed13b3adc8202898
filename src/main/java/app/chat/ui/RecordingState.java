package app.chat.ui;

public final class RecordingState {
	public static int activeCount;
	public static final Object lock = new Object();
	public static final RecordingState INSTANCE = new RecordingState();
	/**
	 * One shared observable flag for the whole process, starting false.
	 */
	public static final androidx.compose.runtime.MutableState isRecording = N.d_2.P(Boolean.FALSE, N.V_2.p);
}
