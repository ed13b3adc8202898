/*
 * Continuation frame for ApiClient.fetchJsonObject: each invokeSuspend stores the incoming value,
 * flags the frame and calls fetchJsonObject again, returning the suspension marker as is or a
 * finished value wrapped in Failure2.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.Continuation;

public final class ClientCallContinuationE extends Continuation {
    public ApiClient sessionKey;
    public Object result;
    public int label;

    public final ApiClient client;

    public ClientCallContinuationE(ApiClient client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        // Here the continuation is the second argument, after the long.
        Object result = client.fetchJsonObject(0L, this, null);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Failure2(result);
    }
}
