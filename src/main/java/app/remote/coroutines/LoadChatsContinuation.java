/*
 * Resume frame for ChatRepository.loadChats: invokeSuspend stores the resume value, marks the
 * frame as resumed and re-enters loadChats with itself.
 */
package app.remote.coroutines;

import com.fenterio.app.data.remote.ChatRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadChatsContinuation extends ContinuationImpl {
    /**
     * Never read or written in this class.
     */
    public ChatRepository cachedSource;
    public Object result;
    public final ChatRepository source;
    public int label;

    public LoadChatsContinuation(ChatRepository chatRepository, ContinuationImpl continuation) {
        super(continuation);
        this.source = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Returns loadChats' result unwrapped.
        return this.source.loadChats(this);
    }
}
