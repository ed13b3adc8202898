/*
 * Implements the editor's reset as a two-step coroutine state machine: invoke makes a fresh
 * instance via create and runs invokeSuspend, which issues the image load and, on the same or a
 * later pass, writes the three states. Only the MutableState objects captured at construction are
 * shared with the caller, and they are written only after the load returns.
 */
package app.imagecrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

/**
 * The crop editor's reset: loads the image at uri again off the main thread, then puts back the
 * fresh bitmap, the starting crop (the centred inset square when square, else the whole image)
 * and clears the edited flag. A failed load leaves the bitmap empty and the crop as it was.
 */
public final class PeerConfig extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean square;
    public final Context context;
    public final Uri uri;
    public final MutableState bitmapState;
    public final MutableState cropState;
    public final MutableState editedState;
    /**
     * Resume point: 0 before the load call, 1 once it has been issued; any other value means
     * invokeSuspend ran without invoke and throws.
     */
    public int label;

    public PeerConfig(boolean square, Context context, Uri uri, MutableState bitmapState, MutableState cropState, MutableState editedState, Continuation continuation) {
        super(2, continuation);
        this.square = square;
        this.context = context;
        this.uri = uri;
        this.bitmapState = bitmapState;
        this.cropState = cropState;
        this.editedState = editedState;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each invoke gets a new instance starting at label 0, carrying the same captured states,
        // so one PeerConfig can start many resets.
        return new PeerConfig(this.square, this.context, this.uri, this.bitmapState, this.cropState, this.editedState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PeerConfig) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                // Rethrows any failure carried in result, so a failed resumption never reaches the
                // state writes.
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resumption after suspension lands in case 1 with
                // result holding the loaded bitmap.
                this.label = 1;
                result = X5.z_2.E(Dispatchers.getIO(), new ImageLoadCoroutine(this.context, this.uri, null), this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Bitmap bitmap = (Bitmap) result;
        this.bitmapState.setValue(bitmap);
        if (bitmap != null) {
            this.cropState.setValue(this.square ? CropScreens.computeInsetRect(bitmap.getWidth(), bitmap.getHeight()) : new float[]{0.0f, 0.0f, 1.0f, 1.0f});
        }
        // Runs even when the load gave null, so the edited flag is cleared either way.
        this.editedState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
