/*
 * Resumption state for ApiClient.deleteGroup. invokeSuspend keeps the incoming value in result,
 * marks label, and calls deleteGroup(null, null, this).
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class DeleteGroupContinuation extends Continuation {
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public DeleteGroupContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 leaves the low bits intact, so a label of 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        Object deleteGroup = this.remoteSource.deleteGroup(null, null, this);
        return deleteGroup == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteGroup : new Failure2(deleteGroup);
    }
}
