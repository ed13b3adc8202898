/*
 * Resumption state for ApiClient.createGroupInvite, whose result is typed Serializable.
 * invokeSuspend stores its input, flags label, then calls createGroupInvite with null, null, false
 * and itself.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import java.io.Serializable;

public final class CreateGroupInviteContinuation extends Continuation {
    public ApiClient fallbackSource;
    public kotlinx.serialization.json.c_2 json;
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public CreateGroupInviteContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable createGroupInvite = this.remoteSource.createGroupInvite(null, null, false, this);
        // Only COROUTINE_SUSPENDED passes through unchanged; any other returned value, including
        // null, is wrapped in a new Failure2.
        return createGroupInvite == CoroutineSingletons.COROUTINE_SUSPENDED ? createGroupInvite : new Failure2(createGroupInvite);
    }
}
