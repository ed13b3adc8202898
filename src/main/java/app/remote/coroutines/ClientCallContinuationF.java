/*
 * Continuation frame that resumes ApiClient.getMedia through client2, the final field set by the
 * constructor, and wraps a completed value in Failure2 while handing the suspension marker
 * straight back.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.Continuation;
import kotlinx.serialization.json.c_2;

public final class ClientCallContinuationF extends Continuation {
    public ApiClient sessionKey;
    public c_2 json;
    public ApiClient client;
    public Object result;
    public int label;

    public final ApiClient client2;

    public ClientCallContinuationF(ApiClient client2, Continuation completion) {
        super(completion);
        this.client2 = client2;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        // Assigns the field result; the local of the same name declared below shadows it only from
        // that point on.
        result = $result;
        this.label |= Integer.MIN_VALUE;
        Object result = client2.getMedia(null, null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Failure2(result);
    }
}
