/*
 * Continuation frame for ApiClient.checkChannelSlug; invokeSuspend stores the resumed value, sets
 * the sign bit of label, re-enters checkChannelSlug with itself and wraps any non-suspended return
 * in Failure2.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.Continuation;
import kotlinx.serialization.json.c_2;

public final class ClientCallContinuationI extends Continuation {
    public ApiClient sessionKey;
    public c_2 json;
    public Object result;
    public int label;

    public final ApiClient client;

    public ClientCallContinuationI(ApiClient client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        Object result = client.checkChannelSlug(null, null, null, this);
        // When the call suspends, the marker is returned unwrapped so the caller stops and waits
        // for the later resume.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Failure2(result);
    }
}
