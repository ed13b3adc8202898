/*
 * Click handler for saving the edited image; with no bitmap in bitmapState it does nothing. When
 * isSaving is true, it sets busyState and launches a SaveCroppedImage task on scope through
 * CropScreens.launchSave. When isSaving is false, it calls onResult with null straight away.
 */
package app.imagecrop;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class SaveBitmapAction implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function1 onResult;
    public final CoroutineScope scope;
    public final MutableState bitmapState;
    public final MutableState isSaving;
    public final MutableState busyState;
    public final Context context;
    public final boolean keepAspect;
    public final MutableState rotationState;

    public SaveBitmapAction(kotlin.jvm.functions.Function1 onResult, CoroutineScope scope, MutableState bitmapState, MutableState isSaving, MutableState busyState, Context context, boolean keepAspect, MutableState rotationState) {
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
        if (bitmap != null) {
            if ((Boolean) this.isSaving.getValue()) {
                MutableState busyState = this.busyState;
                // Set before the launch, so busyState is already true when the task starts; the
                // task receives this same state object.
                busyState.setValue(Boolean.TRUE);
                SaveCroppedImage saveTask = new SaveCroppedImage(this.onResult, this.context, bitmap, this.keepAspect, this.rotationState, busyState);
                CropScreens.launchSave(this.scope, saveTask);
            } else {
                this.onResult.invoke(null);
            }
        }
        return Unit.INSTANCE;
    }
}
