/*
 * Resumption state for ApiClient.logout. invokeSuspend stores its input in result, flags label,
 * and calls logout with one null and itself.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class LogoutContinuation extends Continuation {
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public LogoutContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 changes, so a label of 0 becomes -2147483648 and a negative label stays the
        // same.
        this.label |= Integer.MIN_VALUE;
        Object logout = this.remoteSource.logout(null, this);
        return logout == CoroutineSingletons.COROUTINE_SUSPENDED ? logout : new Failure2(logout);
    }
}
