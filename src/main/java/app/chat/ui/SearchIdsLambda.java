package app.chat.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Returns the ids of messages whose body contains the trimmed query, ignoring case, in the order
 * of the input list.
 */
public final class SearchIdsLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public String query;
    public List items;

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        String str = (String) o;
        List list = (List) o1;
        Continuation continuation = (Continuation) o2;
        // A fresh instance per call keeps one call's query and items from leaking into another.
        SearchIdsLambda searchIdsLambda = new SearchIdsLambda(3, continuation);
        searchIdsLambda.query = str;
        searchIdsLambda.items = list;
        return searchIdsLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = this.query;
        Iterable iterable = this.items;
        // A null or whitespace-only query yields no ids instead of matching every message.
        if (str == null || StringsKt.isBlank(str)) {
            return EmptyList.INSTANCE;
        }
        Iterable iterable2 = (List) iterable;
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : iterable2) {
            // The query is trimmed for each item; " Hi " matches a body of "oh HI there".
            if (StringsKt.contains(((UiMessage) obj2).body, StringsKt.trim(str).toString(), true)) {
                arrayList.add(obj2);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(new Long(((UiMessage) it.next()).messageId));
        }
        return CollectionsKt.toList(arrayList2);
    }

    public SearchIdsLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
