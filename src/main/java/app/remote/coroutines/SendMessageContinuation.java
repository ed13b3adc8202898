/*
 * Resumption state for ApiClient.sendMessage. invokeSuspend saves its argument, flags label, and
 * calls sendMessage with null, null, null, 0L, null and itself.
 */
package app.remote.coroutines;

import app.coroutines.base.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.profile.ui.Failure2;
import com.fenterio.app.data.remote.ApiClient;

public final class SendMessageContinuation extends Continuation {
    public ApiClient fallbackSource;
    public int label;
    public final ApiClient remoteSource;
    public Object result;

    public SendMessageContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.remoteSource = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the top bit keeps the low bits, so label 1 becomes -2147483647 and a second
        // OR changes nothing.
        this.label |= Integer.MIN_VALUE;
        Object sendMessage = this.remoteSource.sendMessage(null, null, null, 0L, null, this);
        return sendMessage == CoroutineSingletons.COROUTINE_SUSPENDED ? sendMessage : new Failure2(sendMessage);
    }
}
