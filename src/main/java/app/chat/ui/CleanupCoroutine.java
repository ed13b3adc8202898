/*
 * Coroutine body that asks a FocusRequester for focus when at least one of two UiMessage values is
 * non-null. create copies the captured messages and requester into a new instance and stores the
 * value it is given in scope. invoke builds that instance, runs invokeSuspend once with Unit, and
 * returns Unit, because the body never suspends.
 */
package app.chat.ui;

import kotlin.ResultKt;
import kotlin.Unit;

public final class CleanupCoroutine extends F5.j_2 implements M5.e_2 {
    public Object scope;
    public final UiMessage first;
    public final UiMessage second;
    public final androidx.compose.ui.focus.FocusRequester state;

    public CleanupCoroutine(UiMessage first, UiMessage second, androidx.compose.ui.focus.FocusRequester state, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        CleanupCoroutine cud = new CleanupCoroutine(this.first, this.second, this.state, completion);
        // The value stored in scope is the first argument that invoke passes to create, cast to a
        // CoroutineScope.
        cud.scope = value;
        return cud;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CleanupCoroutine cud = (CleanupCoroutine) this.create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit u = Unit.INSTANCE;
        cud.invokeSuspend(u);
        return u;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before any focus work happens.
        ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope sc = (kotlinx.coroutines.CoroutineScope) this.scope;
        // Nothing happens only when both are null. For example, first null with second set still
        // requests focus.
        if (this.first != null || this.second != null)
        {
            // Failures are swallowed
            try {
                this.state.requestFocus();
            }
            catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
        return Unit.INSTANCE;
    }
}
