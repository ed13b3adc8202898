/*
 * Coroutine body that creates a ToneGenerator, starts a tone and stores the generator in
 * CallManager.toneGenerator. create saves the scope argument on the new job. invoke runs that
 * job's body directly, and the body never suspends.
 */
package app.call;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.media.ToneGenerator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToneStartJob extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object scope, Continuation completion) {
        ToneStartJob job = new ToneStartJob(2, completion);
        job.scope = scope;
        return job;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ToneStartJob job = (ToneStartJob) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public Object scope;

    public ToneStartJob(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            MutableStateFlow callState = CallManager.callState;
            // The generator uses stream type 0 and volume 70 on its 0 to 100 scale. If
            // construction or startTone throws, the error is wrapped into a failure value that is
            // discarded. toneGenerator then keeps its earlier value, because it is assigned only
            // after the tone starts.
            ToneGenerator generator = new ToneGenerator(0, 70);
            generator.startTone(23);
            CallManager.toneGenerator = generator;
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        return Unit.INSTANCE;
    }
}
