/*
 * Resume frame for ChatRepository.loadConversation: invokeSuspend stores the resume value, marks
 * the frame as resumed and re-enters loadConversation with itself.
 */
package app.remote.coroutines;

import com.fenterio.app.data.remote.ChatRepository;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadConversationContinuation extends ContinuationImpl {
    /**
     * key and cachedSource are neither read nor written in this class.
     */
    public String key;
    public ChatRepository cachedSource;
    public Object result;
    public final ChatRepository source;
    public int label;

    public LoadConversationContinuation(ChatRepository chatRepository, ContinuationImpl continuation) {
        super(continuation);
        this.source = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Returns loadConversation's result unwrapped.
        return this.source.loadConversation(null, this);
    }
}
