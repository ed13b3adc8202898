package app.chat.ui;

import java.util.Map;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

/**
 * Packs three inputs into one Triple. The value is returned at once and the lambda never suspends.
 */
public final class MapSetTripleBuilder extends SuspendLambda implements Function4 {
    public Map map;
    public Set set;
    public Map secondMap;

    @Override
    public final Object invoke(Object o, Object o2, Object o3, Object o4) {
        Map map = (Map) o;
        Set set = (Set) o2;
        Map map2 = (Map) o3;
        Continuation continuation = (Continuation) o4;
        // Arity 4 is the three values plus the continuation. A fresh instance keeps each call's
        // inputs separate.
        MapSetTripleBuilder mapSetTripleBuilder = new MapSetTripleBuilder(4, continuation);
        mapSetTripleBuilder.map = map;
        mapSetTripleBuilder.set = (Set) set;
        mapSetTripleBuilder.secondMap = map2;
        return mapSetTripleBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new Triple(this.map, (Set) this.set, this.secondMap);
    }

    public MapSetTripleBuilder(int i, Continuation continuation) {
        super(i, continuation);
    }
}
