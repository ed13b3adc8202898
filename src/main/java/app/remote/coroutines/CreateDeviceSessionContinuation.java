/*
 * Resumption state for ApiClient.createDeviceSession. invokeSuspend stores the value it receives,
 * flags label, and calls createDeviceSession again with four null arguments and itself as
 * continuation.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class CreateDeviceSessionContinuation extends Continuation {
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public CreateDeviceSessionContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        Object createDeviceSession = this.remoteSource.createDeviceSession(null, null, null, null, this);
        return createDeviceSession == CoroutineSingletons.COROUTINE_SUSPENDED ? createDeviceSession : new Failure2(createDeviceSession);
    }
}
