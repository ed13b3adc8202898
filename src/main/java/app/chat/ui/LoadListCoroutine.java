package app.chat.ui;

import app.compose.MutableState2;
import app.coroutines.Continuation;
import app.coroutines.CoroutineScope;
import app.coroutines.CoroutineSingletons;
import app.coroutines.SuspendLambda;
import app.functions.BinaryAction;
import app.lazy.ListScrollState;
import app.profile.ui.ResultUtils;
import app.profile.ui.Unit;
import app.util.CollectionUtilsKt;
import java.util.List;

/**
 * Coroutine body that takes the id at the current index and scrolls the list to that message.
 */
public final class LoadListCoroutine extends SuspendLambda
        implements BinaryAction {

    public final MutableState2 idsState;
    public final MutableState2 indexState;
    public final CoroutineScope scope;
    public final List messages;
    public final ListScrollState listState;
    public final ChatViewModel viewModel;

    public LoadListCoroutine(MutableState2 idsState,
                             MutableState2 indexState,
                             final CoroutineScope scope,
                             final List messages,
                             final ListScrollState listState,
                             ChatViewModel viewModel,
                             Continuation completion) {
        // Arity 2: a scope and a continuation.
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
        MutableState2 mutableState2 = idsState;
        MutableState2 mutableState22 = indexState;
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
        // The body never returns COROUTINE_SUSPENDED, so its result is dropped and Unit is always
        // returned.
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object data) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultUtils.throwOnFailure(data);

        List list = (List) idsState.getValue();
        // getOrNull yields null for an out-of-range index, so no scroll happens. For example, with
        // 3 ids and index 3 nothing happens. Elements must be Long or null.
        Number id = (Long) CollectionUtilsKt
                .getOrNull(((Number) indexState.getValue()).intValue(),
                        list);
        if (id != null) {
            long message = id.longValue();
            List list2 = messages;
            ChatViewModel model = viewModel;
            // The scope is passed in so the scroll can run in it.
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
