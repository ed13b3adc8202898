package app.chat.ui;

import com.fenterio.app.data.remote.Conversation;
import com.fenterio.app.data.remote.ReplyView;
import com.fenterio.app.data.send.Outgoing;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns outbox entries for this chat into UiMessages marked as mine.
 */
public final class OutgoingFilter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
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
            if (StringsKt.equals(outgoing.getPeer(), this.repository.peerId, true) || StringsKt.equals(outgoing.getPeer(), conversation.getPeer(), true)) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Outgoing outgoing2 = (Outgoing) it2.next();
            long j = outgoing2.getId();
            long j2 = outgoing2.getSentAs();
            boolean z = outgoing2.getFailed();
            boolean z2 = outgoing2.getDead();
            // Pending while not yet sent and neither failed nor dead
            boolean z3 = j2 == 0 && !z2 && !z;
            // Pending and failed never hold together. An entry with sentAs != 0 and neither flag
            // set is neither: e.g. sentAs 0, failed true gives pending false, failed true.
            boolean z4 = z || z2;
            String str = outgoing2.getBody();
            long j3 = outgoing2.getSentAt();
            String i = outgoing2.getKind();
            String str2 = outgoing2.getMediaId();
            int i2 = outgoing2.getWidth();
            int i3 = outgoing2.getHeight();
            String str3 = outgoing2.getSource();
            ReplyView str4 = outgoing2.getReply();
            String str5 = outgoing2.getThumbPath();
            int j4 = outgoing2.getDurationMs();
            long j5 = outgoing2.getSize();
            float i4 = outgoing2.getUploadProgress();
            String str6 = outgoing2.getFileName();
            // The local id fills both the id and a later field. sentAs is carried through so the
            // merger can match it against server ids.
            arrayList2.add(new UiMessage(j, str, true, j3, false, z3, z4, false, false, i, str2, i2, i3, null, str4, null, str3, str5, j4, j5, i4, false, outgoing2.getProcessing(), null, str6, null, null, j2, j, false, 0, 0L, 0, -425680496, 3));
        }
        return arrayList2;
    }
}
