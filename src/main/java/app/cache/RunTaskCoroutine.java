/*
 * Coroutine body that asks a Compose FocusRequester for focus once and finishes with Unit. create
 * stores the scope it receives in the scope field, and invoke runs a new instance's invokeSuspend
 * at once, so each run gets its own instance bound to the same FocusRequester.
 */
package app.cache;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class RunTaskCoroutine extends F5.j_2 implements M5.e_2 {
    public Object scope;

    public final androidx.compose.ui.focus.FocusRequester task;

    public RunTaskCoroutine(androidx.compose.ui.focus.FocusRequester task, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.task = task;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        RunTaskCoroutine coroutine = new RunTaskCoroutine(this.task, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RunTaskCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed incoming result is rethrown before focus is requested, so the request runs only
        // on a normal resume.
        ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // Failures of the task are swallowed
        try {
            this.task.requestFocus();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        // Returned both after success and after a caught throwable, so the caller sees Unit either
        // way.
        return Unit.INSTANCE;
    }
}
