/*
 * Resumption state for ApiClient.setGroupMemberMuted. invokeSuspend saves its argument, flags
 * label, and calls setGroupMemberMuted(null, null, null, 0, this).
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class SetGroupMemberMutedContinuation extends Continuation {
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public SetGroupMemberMutedContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object groupMemberMuted = this.remoteSource.setGroupMemberMuted(null, null, null, 0, this);
        // The result is checked by identity: COROUTINE_SUSPENDED passes straight back to the
        // caller, and anything else is wrapped in a new Failure2.
        return groupMemberMuted == CoroutineSingletons.COROUTINE_SUSPENDED ? groupMemberMuted : new Failure2(groupMemberMuted);
    }
}
