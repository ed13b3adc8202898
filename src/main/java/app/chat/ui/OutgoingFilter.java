package app.chat.ui;

import com.fenterio.app.data.remote.Conversation;
import com.fenterio.app.data.send.Outgoing;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt__IterablesKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt__StringsJVMKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns outbox entries for this chat into UiMessages marked as mine.
 */
public final class OutgoingFilter extends SuspendLambda implements Function3 {
    public List outgoing;
    public Conversation conversation;
    public final ChatViewModel repository;

    public OutgoingFilter(ChatViewModel chatViewModel, Continuation continuation) {
        super(3, continuation);
        this.repository = chatViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        OutgoingFilter outgoingFilter = new OutgoingFilter(this.repository, (Continuation) obj3);
        outgoingFilter.outgoing = (List) obj;
        outgoingFilter.conversation = (Conversation) obj2;
        return outgoingFilter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterable iterable = this.outgoing;
        Conversation conversation = this.conversation;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Outgoing outgoing = (Outgoing) next;
            // Peers are matched case-insensitively against either the view model's or the
            // conversation's peerId. An entry matching either one is kept.
            if (StringsKt__StringsJVMKt.equals(outgoing.peer, this.repository.peerId, true) || StringsKt__StringsJVMKt.equals(outgoing.peer, conversation.peerId, true)) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Outgoing outgoing2 = (Outgoing) it2.next();
            long j = outgoing2.id;
            long j2 = outgoing2.sentAs;
            boolean z = outgoing2.failed;
            boolean z2 = outgoing2.dead;
            // Pending while not yet sent and neither failed nor dead
            boolean z3 = j2 == 0 && !z2 && !z;
            // Pending and failed never hold together. An entry with sentAs != 0 and neither flag
            // set is neither: e.g. sentAs 0, failed true gives pending false, failed true.
            boolean z4 = z || z2;
            String str = outgoing2.body;
            long j3 = outgoing2.at;
            int i = outgoing2.kind;
            String str2 = outgoing2.media;
            int i2 = outgoing2.w;
            int i3 = outgoing2.h;
            String str3 = outgoing2.local;
            String str4 = outgoing2.reply;
            String str5 = outgoing2.thumb;
            long j4 = outgoing2.dur;
            long j5 = outgoing2.size;
            int i4 = outgoing2.progress;
            String str6 = outgoing2.name;
            // The local id fills both the id and a later field. sentAs is carried through so the
            // merger can match it against server ids.
            arrayList2.add(new UiMessage(j, str, true, j3, false, z3, z4, false, false, i, str2, i2, i3, null, str4, null, str3, str5, j4, j5, i4, false, outgoing2.compressing, null, str6, null, null, j2, j, false, 0, 0L, 0, -425680496, 3));
        }
        return arrayList2;
    }
}
