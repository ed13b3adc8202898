/*
 * Resumption state for ApiClient.setPresence. invokeSuspend stores the incoming value, flags
 * label, and calls setPresence(null, false, this).
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class SetPresenceContinuation extends Continuation {
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public SetPresenceContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object presence = this.remoteSource.setPresence(null, false, this);
        // If setPresence suspends, its COROUTINE_SUSPENDED marker goes back unchanged; any other
        // value, null included, is wrapped in a new Failure2.
        return presence == CoroutineSingletons.COROUTINE_SUSPENDED ? presence : new Failure2(presence);
    }
}
