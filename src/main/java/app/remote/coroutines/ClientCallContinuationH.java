/*
 * Continuation frame that drives ApiClient.finishUpload: it records the value it was resumed with,
 * flags itself in label and calls finishUpload again, passing the suspension marker up or wrapping
 * a result in Failure2.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import intrinsics.CoroutineSingletons;
import coroutineimpl.Continuation;
import kotlinx.serialization.json.c_2;

public final class ClientCallContinuationH extends Continuation {
    public c_2 json;
    public ApiClient sessionKey;
    public Object result;
    public int label;

    public final ApiClient client;

    public ClientCallContinuationH(ApiClient client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        // OR-ing keeps the low bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        Object result = client.finishUpload(null, null, 0, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Failure2(result);
    }
}
