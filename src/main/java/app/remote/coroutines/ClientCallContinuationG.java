/*
 * Continuation frame for ApiClient.uploadFile: each invocation stores the incoming value, sets the
 * sign bit of label and re-enters uploadFile with itself, returning the suspension marker or a
 * Failure2 around the result.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.Continuation;

public final class ClientCallContinuationG extends Continuation {
    public Object result;
    public int label;

    public final ApiClient client;

    public ClientCallContinuationG(ApiClient client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        Object result = client.uploadFile(null, null, 0L, null, null, null, this);
        // Identity comparison: only the shared marker object counts as suspended.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Failure2(result);
    }
}
