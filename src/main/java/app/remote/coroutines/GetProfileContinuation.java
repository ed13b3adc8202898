/*
 * Resumption state for ApiClient.getProfile. invokeSuspend saves the value passed in, flags label,
 * and calls getProfile with two nulls and this object as continuation.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class GetProfileContinuation extends Continuation {
    public ApiClient fallbackSource;
    public kotlinx.serialization.json.c_2 json;
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public GetProfileContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object profile = this.remoteSource.getProfile(null, null, this);
        // Returns the COROUTINE_SUSPENDED marker itself when getProfile suspends; otherwise it
        // hands back a new Failure2 around the result.
        return profile == CoroutineSingletons.COROUTINE_SUSPENDED ? profile : new Failure2(profile);
    }
}
