/*
 * Resumption state for ApiClient.getMessagesSince. invokeSuspend records the resumed value, flags
 * label and calls getMessagesSince(null, 0L, false, this).
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class GetMessagesSinceContinuation extends Continuation {
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public GetMessagesSinceContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing Integer.MIN_VALUE sets bit 31 only; label 3 becomes -2147483645 while the low bits
        // still read 3.
        this.label |= Integer.MIN_VALUE;
        Object messagesSince = this.remoteSource.getMessagesSince(null, 0L, false, this);
        return messagesSince == CoroutineSingletons.COROUTINE_SUSPENDED ? messagesSince : new Failure2(messagesSince);
    }
}
