/*
 * Holds the resume state of ApiClient.getFriendState: on resume it records the incoming value,
 * flags the frame as resumed and calls getFriendState again with itself.
 */
package app.remote.coroutines;

import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import java.io.Serializable;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetFriendStateContinuation extends ContinuationImpl {
    /**
     * Not read or written in this class; being public, the fields stay available to code holding
     * the frame.
     */
    public kotlinx.serialization.json.c_2 json;
    public ApiClient client;
    public Object result;
    public int label;
    public final ApiClient api;

    public GetFriendStateContinuation(ApiClient api, ContinuationImpl continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ApiClient api = this.api;
        Serializable obj2 = api.getFriendState(null, null, null, this);
        // Failure2 wraps any value other than COROUTINE_SUSPENDED.
        return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : new Failure2(obj2);
    }
}
