/*
 * Resumption state for ApiClient.registerPushToken. invokeSuspend saves its argument, sets the top
 * bit of label, and calls registerPushToken with null, null, false and itself.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class RegisterPushTokenContinuation extends Continuation {
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public RegisterPushTokenContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object registerPushToken = this.remoteSource.registerPushToken(null, null, false, this);
        // A suspended call returns the COROUTINE_SUSPENDED marker unchanged; a completed one
        // yields a new Failure2 wrapping its result.
        return registerPushToken == CoroutineSingletons.COROUTINE_SUSPENDED ? registerPushToken : new Failure2(registerPushToken);
    }
}
