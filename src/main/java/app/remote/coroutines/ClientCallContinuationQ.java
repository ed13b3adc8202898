/*
 * Continuation frame for ApiClient.createGroup that stores the resumed value, flags label,
 * re-enters createGroup and returns the suspension marker or a Failure2 around the result.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.Continuation;
import kotlinx.serialization.json.c_2;

public final class ClientCallContinuationQ extends Continuation {
    public c_2 json;
    public ApiClient sessionKey;
    public Object result;
    public int label;

    public final ApiClient client;

    public ClientCallContinuationQ(ApiClient client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        // createGroup takes the continuation as its first argument, before its three other values.
        Object result = client.createGroup(this, null, null, null);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Failure2(result);
    }
}
