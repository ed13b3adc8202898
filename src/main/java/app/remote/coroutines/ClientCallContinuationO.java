/*
 * Continuation frame for ApiClient.getChats: each invocation saves the resumed value, flags label
 * with the sign bit, calls getChats again with itself and wraps any finished result in Failure2.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.Continuation;
import kotlinx.serialization.json.c_2;

public final class ClientCallContinuationO extends Continuation {
    public ApiClient sessionKey;
    public c_2 json;
    public Object result;
    public int label;

    public final ApiClient client;

    public ClientCallContinuationO(ApiClient client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        Object result = client.getChats(null, null, this);
        // Suspension is detected by reference to the shared marker, not by type or value.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Failure2(result);
    }
}
