/*
 * Resumption state for ApiClient.startCall. invokeSuspend stores its argument, flags label, and
 * calls startCall(null, null, false, this).
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class StartCallContinuation extends Continuation {
    public kotlinx.serialization.json.c_2 json;
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public StartCallContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE makes label negative without touching its low bits; label 2
        // becomes -2147483646, while an already negative label stays the same.
        this.label |= Integer.MIN_VALUE;
        Object startCall = this.remoteSource.startCall(null, null, false, this);
        return startCall == CoroutineSingletons.COROUTINE_SUSPENDED ? startCall : new Failure2(startCall);
    }
}
