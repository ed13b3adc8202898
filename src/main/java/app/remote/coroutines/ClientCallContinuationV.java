/*
 * Continuation frame that re-enters ApiClient.uploadStream with itself as the final argument after
 * saving the resumed value and flagging label, then returns the marker or a Failure2 around the
 * result.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.Continuation;

public final class ClientCallContinuationV extends Continuation {
    public Object result;
    public int label;

    public final ApiClient client;

    public ClientCallContinuationV(ApiClient client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        // The long and int arguments are passed as zero on each resume.
        Object result = client.uploadStream(null, null, 0L, 0, null, null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Failure2(result);
    }
}
