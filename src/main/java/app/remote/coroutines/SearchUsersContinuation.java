/*
 * Resumption state for ApiClient.searchUsers. invokeSuspend stores its input, sets bit 31 of
 * label, and calls searchUsers(null, null, this), whose result is typed Serializable.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import java.io.Serializable;

public final class SearchUsersContinuation extends Continuation {
    public ApiClient fallbackSource;
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public SearchUsersContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // When searchUsers suspends, its COROUTINE_SUSPENDED marker is handed back unchanged;
        // otherwise the result is wrapped in a new Failure2.
        Serializable searchUsers = this.remoteSource.searchUsers(null, null, this);
        return searchUsers == CoroutineSingletons.COROUTINE_SUSPENDED ? searchUsers : new Failure2(searchUsers);
    }
}
