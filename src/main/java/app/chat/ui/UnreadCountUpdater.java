package app.chat.ui;

import androidx.compose.runtime.MutableState;
import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Raises lastReadState from the unread marker or the first server id. The stored value never
 * decreases.
 */
public final class UnreadCountUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List messages;
    public final MutableState lastReadState;
    public final MutableState unreadState;

    public UnreadCountUpdater(List list, MutableState mutableState2, MutableState mutableState22, Continuation continuation) {
        super(2, continuation);
        this.messages = list;
        this.lastReadState = mutableState2;
        this.unreadState = mutableState22;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState unreadState = this.unreadState;
        return new UnreadCountUpdater(this.messages, this.lastReadState, unreadState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnreadCountUpdater unreadCountUpdater = (UnreadCountUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so the whole update runs within this call.
        unreadCountUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = this.messages;
        // An empty list leaves lastReadState untouched.
        if (list.isEmpty()) {
            return Unit.INSTANCE;
        }
        // First message that already has a server id
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((UiMessage) obj).messageId > 0) {
                break;
            }
        }
        UiMessage uiMessage = (UiMessage) obj;
        // With no message that has a positive id, the fallback is 0.
        long j = uiMessage != null ? uiMessage.messageId : 0L;
        List list2 = ChatScreenKt.quickLinks;
        MutableState mutableState2 = this.lastReadState;
        // A nonzero unread value gives unread−1, otherwise the first id is used; max keeps it
        // monotonic. Example: stored 40, unread 0, first id 55 gives 55; unread 43 gives max(40,
        // 42) = 42.
        mutableState2.setValue(Long.valueOf(Math.max(((Number) mutableState2.getValue()).longValue(), ((Number) this.unreadState.getValue()).longValue() != 0 ? ((Number) this.unreadState.getValue()).longValue() - 1 : j)));
        return Unit.INSTANCE;
    }
}
