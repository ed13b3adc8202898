/*
 * Cleanup result for a Compose DisposableEffect: dispose always cancels the captured Job first,
 * and then mode decides the bookkeeping. Mode 0 adds one to VideoCacheManager's download counter.
 * Mode 1 lowers RecordingState.activeCount by one. Any other mode only cancels the job.
 */
package app.chat.ui;

import androidx.compose.runtime.DisposableEffectResult;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DisposableHandle implements DisposableEffectResult {
    public final int mode;
    public final Job job;

    public DisposableHandle(Job job2, int mode2) {
        this.mode = mode2;
        this.job = job2;
    }

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
                this.job.cancel(null);
                MutableStateFlow downloadCounter = VideoCacheManager.INSTANCE.getDownloadCounter();
                // A null expected state sets the value unconditionally.
                downloadCounter.setValue(Integer.valueOf(((Number) downloadCounter.getValue()).intValue() + 1));
                return;
            case 1:
                this.job.cancel(null);
                // The shared lock makes the read, decrement and write one step for all code
                // holding RecordingState.lock; the clamp means an extra dispose at count 0 leaves
                // 0 rather than -1.
                synchronized (RecordingState.lock) {
                    int i = RecordingState.activeCount - 1;
                    if (i < 0) {
                        i = 0;
                    }
                    RecordingState.activeCount = i;
                }
                return;
            default:
                this.job.cancel(null);
                return;
        }
    }
}
