/*
 * Continuation frame for ApiClient.joinChannel that records the resumed value, sets the sign bit
 * of label and re-enters joinChannel with itself as the continuation.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.Continuation;

public final class ClientCallContinuationK extends Continuation {
    public Object result;
    public int label;

    public final ApiClient client;

    public ClientCallContinuationK(ApiClient client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        Object result = client.joinChannel(null, null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        // Any result other than the suspension marker comes back wrapped in Failure2.
        return new Failure2(result);
    }
}
