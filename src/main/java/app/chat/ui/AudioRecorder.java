/*
 * Holds the state of a 16 kHz voice recording: the AudioRecord, a sample buffer, a recording flag,
 * the record thread and an observable level. stop tears these down in a fixed order. It clears the
 * flag, waits briefly for the thread, stops and releases the recorder, and then resets the level
 * to 0.
 */
package app.chat.ui;

import android.media.AudioRecord;
import app.profile.ui.ResultUtils;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class AudioRecorder {
    private static final int SAMPLE_RATE = 16000;
    private static final int MAX_RECORDING_SECONDS = 15;
    /**
     * 16000 samples per second times 15 seconds gives 240000 shorts, so the buffer holds at most
     * 15 seconds of single-channel audio.
     */
    private static final int BUFFER_SIZE = SAMPLE_RATE * MAX_RECORDING_SECONDS;

    public AudioRecord recorder;
    public short[] buffer = new short[BUFFER_SIZE];
    public volatile boolean recording;
    public volatile int errorCode;
    public Thread recordThread;
    public final MutableState<Float> level = SnapshotStateKt.mutableStateOf(0f, SnapshotStateKt.structuralEqualityPolicy());

    /** The number of samples recorded so far (errorCode holds it). */
    public final int getSampleCount() {
        return errorCode;
    }

    /** The recorded samples; the first getSampleCount() of them are valid. */
    public final short[] getSamples() {
        return buffer;
    }

    public final void stop() {
        recording = false;
        Thread t = recordThread;
        if (t != null) {
            try {
                // Waits at most 500 ms for the thread. An interrupt is rethrown as it is, without
                // a checked throws clause.
                t.join(500);
            } catch (InterruptedException e) {
                throw sneakyThrow(e);
            }
        }
        AudioRecord r = recorder;
        if (r != null) {
            try {
                r.stop();
            } catch (Throwable e) {
                // A failure in stop is only logged, so release on the next line still runs.
                ResultUtils.logError(e);
            }
            r.release();
        }
        // Clearing the field makes a later stop skip the recorder block, and stop also does
        // nothing for a null thread.
        recorder = null;
        level.setValue(0f);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
