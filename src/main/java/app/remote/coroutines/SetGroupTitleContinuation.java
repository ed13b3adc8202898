/*
 * Resumption state for ApiClient.setGroupTitle. invokeSuspend saves its input in result, flags
 * label, and calls setGroupTitle with three nulls and this continuation.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class SetGroupTitleContinuation extends Continuation {
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public SetGroupTitleContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object groupTitle = this.remoteSource.setGroupTitle(null, null, null, this);
        // COROUTINE_SUSPENDED is returned as is; a finished setGroupTitle result is wrapped in a
        // new Failure2.
        return groupTitle == CoroutineSingletons.COROUTINE_SUSPENDED ? groupTitle : new Failure2(groupTitle);
    }
}
