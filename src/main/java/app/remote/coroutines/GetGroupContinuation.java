/*
 * Resumption state for ApiClient.getGroup. invokeSuspend saves its argument to result, flags
 * label, and calls getGroup with two null arguments and this object as continuation.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import kotlinx.serialization.KSerializer;

public final class GetGroupContinuation extends Continuation {
    public int label;
    public KSerializer serializer;
    public kotlinx.serialization.json.c_2 json;
    public kotlinx.serialization.json.c_2 jsonBody;
    public final ApiClient remoteSource;
    public Object result;

    public GetGroupContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object group = this.remoteSource.getGroup(null, null, this);
        // A COROUTINE_SUSPENDED answer is returned as is, so the suspension reaches the caller;
        // anything else becomes new Failure2(group).
        return group == CoroutineSingletons.COROUTINE_SUSPENDED ? group : new Failure2(group);
    }
}
