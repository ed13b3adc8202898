/*
 * Resumption state for ApiClient.setGroupMemberBan. invokeSuspend records its input, flags label,
 * and calls setGroupMemberBan with three nulls, false and this continuation.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class SetGroupMemberBanContinuation extends Continuation {
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public SetGroupMemberBanContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets bit 31 only; label 2 becomes -2147483646 and still reads
        // 2 in its low 31 bits.
        this.label |= Integer.MIN_VALUE;
        Object groupMemberBan = this.remoteSource.setGroupMemberBan(null, null, null, false, this);
        return groupMemberBan == CoroutineSingletons.COROUTINE_SUSPENDED ? groupMemberBan : new Failure2(groupMemberBan);
    }
}
