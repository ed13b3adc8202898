/*
 * Resumption state for ApiClient.setUserBlock. invokeSuspend saves its input, flags label, and
 * calls setUserBlock with null, null, false and this continuation.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class SetUserBlockContinuation extends Continuation {
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public SetUserBlockContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the top bit leaves the low bits as they were; label 4 becomes -2147483644.
        this.label |= Integer.MIN_VALUE;
        Object userBlock = this.remoteSource.setUserBlock(null, null, false, this);
        return userBlock == CoroutineSingletons.COROUTINE_SUSPENDED ? userBlock : new Failure2(userBlock);
    }
}
