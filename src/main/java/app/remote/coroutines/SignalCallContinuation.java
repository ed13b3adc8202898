/*
 * Resumption state for ApiClient.signalCall. invokeSuspend records the resumed value, flags label,
 * and calls signalCall with four nulls and itself as continuation.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class SignalCallContinuation extends Continuation {
    public kotlinx.serialization.json.c_2 json;
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public SignalCallContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object signalCall = this.remoteSource.signalCall(null, null, null, null, this);
        // The COROUTINE_SUSPENDED marker is passed back by identity; any completed signalCall
        // result is wrapped in a new Failure2.
        return signalCall == CoroutineSingletons.COROUTINE_SUSPENDED ? signalCall : new Failure2(signalCall);
    }
}
