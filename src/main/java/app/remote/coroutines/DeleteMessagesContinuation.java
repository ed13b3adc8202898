/*
 * Holds the resume state of ApiClient.deleteMessages: on resume it records the incoming value,
 * flags the frame as resumed and calls deleteMessages again with itself.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteMessagesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ApiClient api;

    public DeleteMessagesContinuation(ApiClient api, ContinuationImpl continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ApiClient api = this.api;
        // A suspended marker is returned as is, so the caller keeps waiting; any other result is
        // wrapped in Failure2.
        Object obj2 = api.deleteMessages(null, null, false, this);
        return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : new Failure2(obj2);
    }
}
