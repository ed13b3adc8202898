/*
 * Coroutine body that calls CallManager.releaseCall once and then finishes, with no suspension
 * point. invoke builds a new job through create and runs its body directly. create captures no
 * values, so every launch behaves the same.
 */
package app.call;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StartCallJob extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new StartCallJob(2, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        StartCallJob job = (StartCallJob) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public StartCallJob(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before releaseCall is reached.
        ResultKt.throwOnFailure(result);
        MutableStateFlow callState = CallManager.callState;
        CallManager.releaseCall();
        return Unit.INSTANCE;
    }
}
