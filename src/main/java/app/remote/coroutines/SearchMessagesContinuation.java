/*
 * Resumption state for ApiClient.searchMessages, which returns a Serializable. invokeSuspend
 * records the resumed value, flags label, and calls searchMessages with two null arguments and
 * this object.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import java.io.Serializable;

public final class SearchMessagesContinuation extends Continuation {
    public ApiClient fallbackSource;
    public kotlinx.serialization.json.c_2 json;
    public ApiClient secondarySource;
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public SearchMessagesContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable searchMessages = this.remoteSource.searchMessages(null, null, this);
        // An identity check against COROUTINE_SUSPENDED picks the branch: the marker is returned
        // untouched, while any other Serializable, even null, is wrapped in a new Failure2.
        return searchMessages == CoroutineSingletons.COROUTINE_SUSPENDED ? searchMessages : new Failure2(searchMessages);
    }
}
