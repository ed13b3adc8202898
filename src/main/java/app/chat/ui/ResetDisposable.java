package app.chat.ui;

import app.compose.DisposableHandle;
import app.input.InputBuffer;

public final class ResetDisposable implements DisposableHandle {

    public final int kind;

    public ResetDisposable(final int kind) {
        this.kind = kind;
    }

    @Override
    public void dispose() {
        switch (kind) {
            // kind 0 clears the recording flag; any other kind empties the pending input.
            case 0:
                RecordingState recordingState = RecordingState.INSTANCE;
                Boolean flag = Boolean.FALSE;
                RecordingState.isRecording.setValue(flag);
                break;
            default:
                InputBuffer.pendingInput = "";
                break;
        }
    }

}
