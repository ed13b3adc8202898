/*
 * Resumption state for ApiClient.setBio, whose result is typed Serializable. invokeSuspend stores
 * its input, flags label, and calls setBio(null, null, this).
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import java.io.Serializable;

public final class SetBioContinuation extends Continuation {
    public ApiClient fallbackSource;
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public SetBioContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable bio = this.remoteSource.setBio(null, null, this);
        // The COROUTINE_SUSPENDED marker is returned unchanged; any other result from setBio is
        // wrapped in a new Failure2.
        return bio == CoroutineSingletons.COROUTINE_SUSPENDED ? bio : new Failure2(bio);
    }
}
