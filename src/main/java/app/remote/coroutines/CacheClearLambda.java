/*
 * A two-argument suspend lambda that empties a ClearableStore: invoke binds the store into a fresh
 * instance through create, then runs invokeSuspend, which resets the store and clears its entries
 * in one step with no suspension point.
 */
package app.remote.coroutines;

import app.profile.ui.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import store.ClearableStore;

public final class CacheClearLambda extends SuspendLambda implements Function2 {
    public Object store;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a new instance bound to the given store and continuation, so the same
        // lambda object can be invoked repeatedly.
        CacheClearLambda cacheClearLambda = new CacheClearLambda(2, continuation);
        cacheClearLambda.store = obj;
        return cacheClearLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CacheClearLambda cacheClearLambda = (CacheClearLambda) create((ClearableStore) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's own return value is dropped; invoke always returns Unit.
        cacheClearLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        ClearableStore clearableStore = (ClearableStore) this.store;
        // reset runs before entries are cleared, so an exception from reset leaves entries
        // untouched.
        clearableStore.reset();
        clearableStore.entries.clear();
        return Unit.INSTANCE;
    }

    public CacheClearLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
