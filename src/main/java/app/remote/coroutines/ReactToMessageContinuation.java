/*
 * Resumption state for ApiClient.reactToMessage. invokeSuspend stores the resumed value, flags
 * label, and calls reactToMessage(null, 0L, null, this).
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class ReactToMessageContinuation extends Continuation {
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public ReactToMessageContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object reactToMessage = this.remoteSource.reactToMessage(null, 0L, null, this);
        // The COROUTINE_SUSPENDED marker is compared by identity and returned as is; any other
        // value, null included, becomes new Failure2(reactToMessage).
        return reactToMessage == CoroutineSingletons.COROUTINE_SUSPENDED ? reactToMessage : new Failure2(reactToMessage);
    }
}
