/*
 * Effect job that finishes the captured CallActivity when the captured call state holds no CallUi.
 * create copies the activity and state into a new job for each launch. invoke runs that copy's
 * body at once, and the body never suspends, so the check happens in a single step.
 */
package app.call;

import androidx.compose.runtime.State;
import com.fenterio.app.calls.CallActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FinishIfClearedJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CallActivity activity;
    public final State state;

    public FinishIfClearedJob(CallActivity activity, State state, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        State state = this.state;
        return new FinishIfClearedJob(activity, state, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        FinishIfClearedJob job = (FinishIfClearedJob) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Only a null CallUi closes the activity. Any present call, whatever its phase, leaves it
        // open.
        if ((CallUi) state.getValue() == null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
