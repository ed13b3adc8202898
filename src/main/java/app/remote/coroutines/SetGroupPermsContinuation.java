/*
 * Resumption state for ApiClient.setGroupPerms. invokeSuspend stores the resumed value, flags
 * label, and calls setGroupPerms with two nulls, 0 and itself.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class SetGroupPermsContinuation extends Continuation {
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public SetGroupPermsContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set, so label 0 becomes -2147483648 and label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        Object groupPerms = this.remoteSource.setGroupPerms(null, null, 0, this);
        return groupPerms == CoroutineSingletons.COROUTINE_SUSPENDED ? groupPerms : new Failure2(groupPerms);
    }
}
