package app.chat.ui;

import engine.CrossProcessTextureFactory;
import engine.Navigator;
import flow.StateFlowImpl;
import runtime.Disposable;

/**
 * Every dispose cancels the held job. After that, mode 0 adds one to downloadCounter, and mode 1
 * gives back one recording slot.
 */
public final class DisposableHandle implements Disposable {
    public final int mode;
    public final Navigator job;

    public DisposableHandle(Navigator job2, int mode2) {
        this.mode = mode2;
        this.job = job2;
    }

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
                ((CrossProcessTextureFactory) this.job).cancel();
                StateFlowImpl downloadCounter = VideoCacheManager.downloadCounter;
                // A null expected state sets the value unconditionally.
                downloadCounter.updateState(null, Integer.valueOf(((Number) downloadCounter.getValue()).intValue() + 1));
                return;
            case 1:
                ((CrossProcessTextureFactory) this.job).cancel();
                synchronized (RecordingState.lock) {
                    // Clamped at 0 so an extra dispose cannot push activeCount negative. The lock
                    // makes the read, decrement and write a single step.
                    int i = RecordingState.activeCount - 1;
                    if (i < 0) {
                        i = 0;
                    }
                    RecordingState.activeCount = i;
                }
                return;
            default:
                ((CrossProcessTextureFactory) this.job).cancel();
                return;
        }
    }
}
