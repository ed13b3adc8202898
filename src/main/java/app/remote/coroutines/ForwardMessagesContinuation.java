/*
 * Holds the resume state of ApiClient.forwardMessages: on resume it records the incoming value,
 * flags the frame and calls forwardMessages again with itself.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForwardMessagesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ApiClient api;

    public ForwardMessagesContinuation(ApiClient api, ContinuationImpl continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ApiClient api = this.api;
        // Here the frame is passed as the first argument rather than the last.
        Object obj2 = api.forwardMessages(this, null, null, null);
        return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : new Failure2(obj2);
    }
}
