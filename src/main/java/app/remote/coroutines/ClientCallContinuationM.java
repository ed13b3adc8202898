/*
 * Continuation frame for ApiClient.setChatPrefs: saves the resumed value, sets the sign bit of
 * label, calls setChatPrefs again with itself as the last argument and wraps a completed value in
 * Failure2.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.Continuation;

public final class ClientCallContinuationM extends Continuation {
    public Object result;
    public int label;

    public final ApiClient client;

    public ClientCallContinuationM(ApiClient client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        Object result = client.setChatPrefs(null, null, null, null, null, this);
        // Only the shared suspension marker is passed through unwrapped.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Failure2(result);
    }
}
