/*
 * Resumption state for ApiClient.getMessages. invokeSuspend stores its input, marks label, and
 * re-enters getMessages with null, null, 0L, 0L, null and itself as continuation.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class GetMessagesContinuation extends Continuation {
    public ApiClient fallbackSource;
    public kotlinx.serialization.json.c_2 json;
    public int label;
    public final ApiClient remoteSource;
    public Object result;
    public String url;

    public GetMessagesContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object messages = this.remoteSource.getMessages(null, null, 0L, 0L, null, this);
        // The identity check against COROUTINE_SUSPENDED decides the outcome: that marker returns
        // unchanged, and every other value is wrapped in a new Failure2.
        return messages == CoroutineSingletons.COROUTINE_SUSPENDED ? messages : new Failure2(messages);
    }
}
