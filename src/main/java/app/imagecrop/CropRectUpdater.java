/*
 * Coroutine body that stores in matrixState an inset rectangle computed from the media size in
 * sizeState. It finishes in one step without suspending. It runs only when isEnabled is true and
 * the stored width is positive; otherwise matrixState is left untouched.
 */
package app.imagecrop;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;

public final class CropRectUpdater extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean isEnabled;
    public final MutableState sizeState;
    public final MutableIntState rotationState;
    public final MutableState matrixState;

    public CropRectUpdater(boolean isEnabled, MutableState sizeState, MutableIntState rotationState, MutableState matrixState, Continuation continuation) {
        super(2, continuation);
        this.isEnabled = isEnabled;
        this.sizeState = sizeState;
        this.rotationState = rotationState;
        this.matrixState = matrixState;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each launch gets a fresh instance holding the same captured states; the scope argument
        // is not kept.
        return new CropRectUpdater(this.isEnabled, this.sizeState, this.rotationState, this.matrixState, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Builds the instance through create and runs invokeSuspend directly, returning Unit.
        CropRectUpdater task = (CropRectUpdater) create((CoroutineScope) receiver, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int none = CropScreens.NONE;
        Pair pair = (Pair) this.sizeState.getValue();
        int intValue = ((Number) pair.getFirst()).intValue();
        int intValue2 = ((Number) pair.getSecond()).intValue();
        // A width of 0 skips the update, so the rectangle is computed only after a size has been
        // stored.
        if (this.isEnabled && intValue > 0) {
            float[] insetRect;
            // Width and height are swapped for quarter turns. Example: 1920x1080 with rotation 90
            // calls computeInsetRect(1080, 1920), while rotation 0 or 180 keeps (1920, 1080).
            if (this.rotationState.getValue() % 180 != 0) {
                insetRect = CropScreens.computeInsetRect(intValue2, intValue);
            } else {
                insetRect = CropScreens.computeInsetRect(intValue, intValue2);
            }
            this.matrixState.setValue(insetRect);
        }
        return Unit.INSTANCE;
    }
}
