/*
 * Resume frame for ChatRepository.clearChats: invokeSuspend stores the resume value, marks the
 * frame as resumed and re-enters clearChats with itself.
 */
package app.remote.coroutines;

import com.fenterio.app.data.remote.ChatRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearChatsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public ClearChatsContinuation(ChatRepository chatRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Unlike the ApiClient frames, the result is returned unwrapped.
        return this.repository.clearChats(this);
    }
}
