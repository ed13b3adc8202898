/*
 * Continuation frame that re-enters ApiClient.setName with itself and wraps a finished value in
 * Failure2, passing the suspension marker through unchanged.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.Continuation;

public final class ClientCallContinuationD extends Continuation {
    public ApiClient sessionKey;
    public Object result;
    public int label;

    public final ApiClient client;

    public ClientCallContinuationD(ApiClient client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        // Marks the frame as resumed by setting the sign bit of label, so label 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object result = client.setName(null, null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Failure2(result);
    }
}
