package app.imagecrop;

import android.content.Context;
import android.graphics.Bitmap;

import app.profile.ui.Unit;
import app.util.CoroutineScopeRef;

import concurrency.CoroutineBuilders;

import runtime.MutableState2;

/**
 * Save button action. It starts a save of the current bitmap or reports null at once, depending on
 * isSaving.
 */
public final class SaveBitmapAction implements callbacks.Function0 {
    public final callbacks.ValueCallback onResult;
    public final CoroutineScopeRef scope;
    public final MutableState2 bitmapState;
    public final MutableState2 isSaving;
    public final MutableState2 busyState;
    public final Context context;
    public final boolean keepAspect;
    public final MutableState2 rotationState;

    public SaveBitmapAction(callbacks.ValueCallback onResult, CoroutineScopeRef scope, MutableState2 bitmapState, MutableState2 isSaving, MutableState2 busyState, Context context, boolean keepAspect, MutableState2 rotationState) {
        this.onResult = onResult;
        this.scope = scope;
        this.bitmapState = bitmapState;
        this.isSaving = isSaving;
        this.busyState = busyState;
        this.context = context;
        this.keepAspect = keepAspect;
        this.rotationState = rotationState;
    }

    @Override
    public final Object invoke() {
        Bitmap bitmap = (Bitmap) this.bitmapState.getValue();
        // With no bitmap the action does nothing, and onResult is not called.
        if (bitmap != null) {
            if ((Boolean) this.isSaving.getValue()) {
                MutableState2 busyState = this.busyState;
                // busyState is set before the save task launches. The task receives busyState
                // itself.
                busyState.setValue(Boolean.TRUE);
                SaveCroppedImage saveTask = new SaveCroppedImage(this.onResult, this.context, bitmap, this.keepAspect, this.rotationState, busyState, null);
                CoroutineBuilders.launch(this.scope, null, null, saveTask, 3);
            } else {
                // When not saving, the result is reported as null immediately.
                this.onResult.invoke(null);
            }
        }
        return Unit.INSTANCE;
    }
}
