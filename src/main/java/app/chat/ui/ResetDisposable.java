/*
 * Cleanup run when an effect is disposed: kind 0 sets RecordingState.isRecording to false, and any
 * other kind clears ActiveChat.currentNick.
 */
package app.chat.ui;

import androidx.compose.runtime.DisposableEffectResult;
import app.session.ActiveChat;

public final class ResetDisposable implements DisposableEffectResult {

    public final int kind;

    public ResetDisposable(final int kind) {
        this.kind = kind;
    }

    @Override
    public void dispose() {
        switch (kind) {
            case 0:
                RecordingState recordingState = RecordingState.INSTANCE;
                Boolean flag = Boolean.FALSE;
                RecordingState.isRecording.setValue(flag);
                break;
            default:
                // Runs for every nonzero kind, not only for 1.
                ActiveChat.currentNick = "";
                break;
        }
    }

}
