package app.chat.ui;

import com.fenterio.app.data.remote.Conversation;
import com.fenterio.app.data.remote.MsgView;

import app.call.ValueLambda;
import app.media.actions.ActionCallback;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.TransformingSequence;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the displayed list. Mapped server views come first, older new ones ahead of the
 * conversation's own. Local messages the server has not yet shown follow them.
 */
public final class MessageListMerger extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public Conversation conversation;
    public List messages;
    public List newMessages;
    public Triple state;

    @Override
    public final Object invoke(Object o, Object o2, Object o3, Object o4, Object o5) {
        MessageListMerger messageListMerger = new MessageListMerger(5, (Continuation) o5);
        messageListMerger.conversation = (Conversation) o;
        messageListMerger.messages = (List) o2;
        messageListMerger.newMessages = (List) o3;
        messageListMerger.state = (Triple) o4;
        return messageListMerger.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Conversation conversation = this.conversation;
        Iterable iterable = this.messages;
        Iterable<MsgView> iterable2 = this.newMessages;
        Triple triple = this.state;
        // First and third maps go to the per-view mapper and the set to the filter.
        Map map = (Map) triple.getFirst();
        Set set = (Set) triple.getSecond();
        Map map2 = (Map) triple.getThird();
        // Older pages only contain messages before the first one already in the conversation
        MsgView lastOrNull = (MsgView) CollectionsKt.lastOrNull(conversation.getMessages());
        // With no views in the conversation, Long.MAX_VALUE admits every new message.
        long j = lastOrNull != null ? lastOrNull.id : Long.MAX_VALUE;
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : iterable2) {
            // Strictly less, so a view whose id equals the boundary is not added twice.
            if (((MsgView) obj2).id < j) {
                arrayList.add(obj2);
            }
        }
        List plus = CollectionsKt.plus(arrayList, conversation.getMessages());
        ArrayList arrayList2 = new ArrayList();
        Iterator it = ((Iterable) iterable).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Only local messages already sent (sentAs != 0) feed the server-id map.
            if (((UiMessage) next).sentAs != 0) {
                arrayList2.add(next);
            }
        }
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        // Capacity is never below 16, so small lists get the default table size.
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            UiMessage uiMessage = (UiMessage) it2.next();
            // Maps server id to local id. A repeated sentAs keeps only the last local id.
            linkedHashMap.put(new Long(uiMessage.sentAs), new Long(uiMessage.messageId));
        }
        // Filter and transform are lazy; toList runs them once, in the order of plus.
        List list = SequencesKt.toList(new TransformingSequence(new FilteringSequence(CollectionsKt.asSequence(plus), true, new ValueLambda(15, set)), new ActionCallback(linkedHashMap, map2, map, 6)));
        // Local copies whose server message is already shown are dropped
        HashSet hashSet = new HashSet();
        Iterator it3 = ((Iterable) conversation.getMessages()).iterator();
        while (it3.hasNext()) {
            hashSet.add(new Long(((MsgView) it3.next()).id));
        }
        ArrayList arrayList3 = new ArrayList();
        Iterator it4 = ((Iterable) iterable).iterator();
        while (it4.hasNext()) {
            Object next2 = it4.next();
            UiMessage uiMessage2 = (UiMessage) next2;
            // Unsent locals (sentAs 0) are always kept; sent ones are kept until their server id
            // appears in messageViews.
            if (uiMessage2.sentAs == 0 || !hashSet.contains(new Long(uiMessage2.sentAs))) {
                arrayList3.add(next2);
            }
        }
        // With showExpired, own messages are replaced by modified copies and others pass through
        // unchanged.
        if (conversation.getChannel()) {
            List plus2 = CollectionsKt.plus(list, arrayList3);
            ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(plus2, 10));
            Iterator it5 = plus2.iterator();
            while (it5.hasNext()) {
                UiMessage uiMessage3 = (UiMessage) it5.next();
                if (uiMessage3.mine) {
                    uiMessage3 = UiMessageKt.copyMine(uiMessage3, false);
                }
                arrayList4.add(uiMessage3);
            }
            return arrayList4;
        }
        // Server-derived entries always come before local ones.
        return CollectionsKt.plus(list, arrayList3);
    }

    public MessageListMerger(int i, Continuation continuation) {
        super(i, continuation);
    }
}
