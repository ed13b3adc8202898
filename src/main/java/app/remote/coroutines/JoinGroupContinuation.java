/*
 * Resumption state for ApiClient.joinGroup. invokeSuspend keeps the resumed value in result, sets
 * the top bit of label, and calls joinGroup(null, null, this).
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import java.io.Serializable;

public final class JoinGroupContinuation extends Continuation {
    public ApiClient fallbackSource;
    public kotlinx.serialization.json.c_2 json;
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public JoinGroupContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable joinGroup = this.remoteSource.joinGroup(null, null, this);
        // Serializable results other than the COROUTINE_SUSPENDED marker are wrapped in a new
        // Failure2; the marker itself is returned unchanged.
        return joinGroup == CoroutineSingletons.COROUTINE_SUSPENDED ? joinGroup : new Failure2(joinGroup);
    }
}
