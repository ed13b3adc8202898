/*
 * Resumption state for ApiClient.resolveChannel, whose result is typed Serializable. invokeSuspend
 * stores its input, flags label, and calls resolveChannel with two nulls and itself.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import java.io.Serializable;

public final class ResolveChannelContinuation extends Continuation {
    public ApiClient fallbackSource;
    public kotlinx.serialization.json.c_2 json;
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public ResolveChannelContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing Integer.MIN_VALUE keeps the low 31 bits, so label 6 becomes -2147483642 and label
        // 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        Serializable resolveChannel = this.remoteSource.resolveChannel(null, null, this);
        return resolveChannel == CoroutineSingletons.COROUTINE_SUSPENDED ? resolveChannel : new Failure2(resolveChannel);
    }
}
