package app.chat.ui;

import android.content.Context;
import android.net.Uri;

import com.fenterio.app.data.send.Outgoing;

import video.PlaybackFlows;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a file Outgoing from a content Uri. It yields null when the size is out of range or any
 * step throws.
 */
public final class FileOutgoingBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Context context;
    public final Uri uri;
    public final ChatViewModel repository;

    public FileOutgoingBuilder(Context context, Uri uri, ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.repository = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context = this.context;
        Uri uri = this.uri;
        ChatViewModel chatViewModel = this.repository;
        FileOutgoingBuilder fileOutgoingBuilder = new FileOutgoingBuilder(context, uri, chatViewModel, continuation);
        // The scope is stored for invokeSuspend, which reads it back.
        fileOutgoingBuilder.scope = obj;
        return fileOutgoingBuilder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileOutgoingBuilder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.context;
        Uri uri = this.uri;
        ChatViewModel chatViewModel = this.repository;
        try {
            // Anything thrown here, by the size query or by the local copy, becomes a null result,
            // the same as a rejected size.
            Pair queryNameAndSize = PlaybackFlows.INSTANCE.readVideoMetadata(context, uri);
            String str = (String) queryNameAndSize.getFirst();
            long longValue = ((Number) queryNameAndSize.getSecond()).longValue();
            // Only non-empty files up to 1 GiB are sent
            if (longValue > 0 && longValue <= 1073741824) {
                // An id is taken only after the size check, so rejected files use none. It serves
                // as both the Outgoing id and the key for the local copy.
                long nextLocalId = chatViewModel.nextLocalId();
                // The local copy is written before the Outgoing exists. If the copy throws, the id
                // is already taken.
                obj2 = new Outgoing(nextLocalId, chatViewModel.getConversationId(), "", 0L, null, "file", chatViewModel.getOutbox().copyUriToFile(uri, nextLocalId), "", str, "", 0, 0, 0, longValue, System.currentTimeMillis());
            } else {
                obj2 = null;
            }
        } catch (Throwable th) {
            obj2 = ResultKt.createFailure(th);
        }
        // A captured failure is reported as null, so callers cannot tell an error from a rejected
        // file.
        if (obj2 instanceof Result.Failure) {
            return null;
        }
        return obj2;
    }
}
