/*
 * Resumption state for ApiClient.kickGroupMember. invokeSuspend saves its argument, marks label,
 * and calls kickGroupMember with three nulls and this continuation.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class KickGroupMemberContinuation extends Continuation {
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public KickGroupMemberContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE makes label negative while keeping its low bits; label 4
        // becomes -2147483644.
        this.label |= Integer.MIN_VALUE;
        Object kickGroupMember = this.remoteSource.kickGroupMember(null, null, null, this);
        return kickGroupMember == CoroutineSingletons.COROUTINE_SUSPENDED ? kickGroupMember : new Failure2(kickGroupMember);
    }
}
