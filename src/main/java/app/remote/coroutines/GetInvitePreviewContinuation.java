/*
 * Resumption state for ApiClient.getInvitePreview. Each invokeSuspend call records the value it
 * resumes with, flags label, and calls getInvitePreview with two nulls and this object.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;
import kotlinx.serialization.KSerializer;

public final class GetInvitePreviewContinuation extends Continuation {
    public int label;
    public KSerializer serializer;
    public kotlinx.serialization.json.c_2 json;
    public kotlinx.serialization.json.c_2 jsonBody;
    public final ApiClient remoteSource;
    public Object result;

    public GetInvitePreviewContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is ORed in, so a label that is already negative stays unchanged; for
        // example, -2147483647 remains -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object invitePreview = this.remoteSource.getInvitePreview(null, null, this);
        return invitePreview == CoroutineSingletons.COROUTINE_SUSPENDED ? invitePreview : new Failure2(invitePreview);
    }
}
