/*
 * Coroutine body that loads a bitmap for the captured uri through CropScreens.loadScaledBitmap and
 * returns it as the coroutine's result. It has no suspension point, so invokeSuspend runs straight
 * through in one step.
 */
package app.imagecrop;

import android.content.Context;
import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ImageLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    public ImageLoadCoroutine(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies context and uri into a new instance bound to the given continuation, so each
        // start gets its own state. The scope argument is not kept.
        return new ImageLoadCoroutine(context, uri, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance through create and starts it with Unit as the resume
        // value.
        return ((ImageLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any loading happens.
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        Uri uri = this.uri;
        return CropScreens.loadScaledBitmap(context, uri);
    }
}
