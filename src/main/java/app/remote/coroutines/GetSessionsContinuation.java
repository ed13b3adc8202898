/*
 * Resumption state for ApiClient.getSessions, which returns a Serializable. invokeSuspend stores
 * its input, flags label, and calls getSessions with one null argument and itself.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import java.io.Serializable;

public final class GetSessionsContinuation extends Continuation {
    public ApiClient fallbackSource;
    public kotlinx.serialization.json.c_2 json;
    public ApiClient secondarySource;
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public GetSessionsContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set while the low 31 bits are kept, so label 5 becomes -2147483643.
        this.label |= Integer.MIN_VALUE;
        Serializable sessions = this.remoteSource.getSessions(null, this);
        return sessions == CoroutineSingletons.COROUTINE_SUSPENDED ? sessions : new Failure2(sessions);
    }
}
