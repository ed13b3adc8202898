/*
 * Coroutine body that scrolls the chat to the message whose id sits at the current position in a
 * list of ids. idsState holds the list and indexState holds the position. The id found there is
 * handed, with the messages, list state and view model, to ChatScreenKt.scrollToMessage. The body
 * never suspends, so invoke runs it to the end and returns Unit.
 */
package app.chat.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.profile.ui.ResultUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import java.util.List;

public final class LoadListCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final MutableState idsState;
    public final MutableState indexState;
    public final CoroutineScope scope;
    public final List messages;
    public final LazyListState listState;
    public final ChatViewModel viewModel;

    public LoadListCoroutine(MutableState idsState,
                             MutableState indexState,
                             final CoroutineScope scope,
                             final List messages,
                             final LazyListState listState,
                             ChatViewModel viewModel,
                             Continuation completion) {
        super(2, completion);
        this.idsState = idsState;
        this.indexState = indexState;
        this.scope = scope;
        this.messages = messages;
        this.listState = listState;
        this.viewModel = viewModel;
    }

    @Override
    public Continuation create(Object obj, Continuation completion) {
        ChatViewModel chatViewModel = viewModel;
        MutableState mutableState2 = idsState;
        MutableState mutableState22 = indexState;
        List list = messages;
        return new LoadListCoroutine(mutableState2, mutableState22, scope,
                list, listState, chatViewModel, completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        LoadListCoroutine loader = (LoadListCoroutine) create(
                (CoroutineScope) obj, (Continuation) obj2
        );
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object data) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if data carries a failure result, before any state is read.
        ResultUtils.throwOnFailure(data);

        List list = (List) idsState.getValue();
        // getOrNull returns null for an index outside the list. With ids [11, 22, 33], index 1
        // yields 22 and index 3 yields null.
        Number id = (Long) CollectionsKt
                .getOrNull(list,
                        ((Number) indexState.getValue()).intValue());
        // A missing id leaves the list where it is instead of scrolling it.
        if (id != null) {
            long message = id.longValue();
            List list2 = messages;
            ChatViewModel model = viewModel;
            ChatScreenKt.scrollToMessage(
                    scope,
                    list2,
                    listState,
                    model,
                    message
            );
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }

}
