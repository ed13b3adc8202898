/*
 * Resumption state for ApiClient.setHideSeen. invokeSuspend records its argument, flags label, and
 * calls setHideSeen(null, false, this).
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class SetHideSeenContinuation extends Continuation {
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public SetHideSeenContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing Integer.MIN_VALUE sets bit 31 and keeps the rest, so label 1 becomes -2147483647
        // and repeating it changes nothing.
        this.label |= Integer.MIN_VALUE;
        Object hideSeen = this.remoteSource.setHideSeen(null, false, this);
        return hideSeen == CoroutineSingletons.COROUTINE_SUSPENDED ? hideSeen : new Failure2(hideSeen);
    }
}
