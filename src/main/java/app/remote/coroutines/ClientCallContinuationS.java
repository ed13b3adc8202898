/*
 * Continuation frame for ApiClient.uploadAvatarImage: saves the resumed value, sets the sign bit
 * of label and re-enters the upload with itself, returning the marker or a Failure2 around the
 * result.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.Continuation;

public final class ClientCallContinuationS extends Continuation {
    public Object result;
    public int label;

    public final ApiClient client;

    public ClientCallContinuationS(ApiClient client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        // uploadAvatarImage takes the continuation first and three values after it.
        Object result = client.uploadAvatarImage(this, null, null, null);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Failure2(result);
    }
}
