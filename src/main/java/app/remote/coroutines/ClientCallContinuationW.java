/*
 * Continuation frame for ApiClient.createChannel: each invocation stores the incoming value, sets
 * the sign bit of label, calls createChannel again with itself and wraps a completed result in
 * Failure2.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.Continuation;
import kotlinx.serialization.json.c_2;

public final class ClientCallContinuationW extends Continuation {
    public c_2 json;
    public ApiClient sessionKey;
    public Object result;
    public int label;

    public final ApiClient client;

    public ClientCallContinuationW(ApiClient client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        Object result = client.createChannel(null, null, null, null, this);
        // A suspended call returns the shared marker, which goes back unchanged so the caller also
        // suspends.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Failure2(result);
    }
}
