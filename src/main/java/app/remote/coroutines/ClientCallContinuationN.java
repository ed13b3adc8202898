/*
 * Continuation frame that resumes ApiClient.getChatList, passing itself as the second argument,
 * and returns the suspension marker as is or a completed value wrapped in Failure2.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.Continuation;

public final class ClientCallContinuationN extends Continuation {
    public Object result;
    public int label;

    public final ApiClient client;

    public ClientCallContinuationN(ApiClient client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        // Setting the sign bit again leaves label unchanged, since OR with the same bit is
        // idempotent.
        this.label |= Integer.MIN_VALUE;
        Object result = client.getChatList(null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Failure2(result);
    }
}
