/*
 * Resumption state for ApiClient.leaveGroup. invokeSuspend records the incoming value, flags
 * label, and calls leaveGroup(null, null, this).
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class LeaveGroupContinuation extends Continuation {
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public LeaveGroupContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object leaveGroup = this.remoteSource.leaveGroup(null, null, this);
        // If leaveGroup returns COROUTINE_SUSPENDED, that marker goes back to the caller
        // unchanged; any other result is wrapped in a new Failure2.
        return leaveGroup == CoroutineSingletons.COROUTINE_SUSPENDED ? leaveGroup : new Failure2(leaveGroup);
    }
}
