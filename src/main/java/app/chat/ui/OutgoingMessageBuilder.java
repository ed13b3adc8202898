/*
 * Coroutine body that builds an Outgoing message for a picked media Uri and returns it as the
 * coroutine's value. It routes by MIME type to ChatViewModel's video or photo builder. Only the
 * video path applies the hdEnabled and quality values captured at construction; the photo path
 * does not use them.
 */
package app.chat.ui;

import android.content.Context;
import android.net.Uri;

import com.fenterio.app.data.send.Outgoing;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class OutgoingMessageBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;
   public final String mimeType;
   public final ChatViewModel repository;
   public final Uri uri;
   public final String caption;
   public final UiMessage attachment;
   public final boolean hdEnabled;
   public final int quality;

   public OutgoingMessageBuilder(
      String mimeType, ChatViewModel repository, Context context, Uri uri, String caption, UiMessage attachment, boolean hdEnabled, int quality, Continuation completion
   ) {
      super(2, completion);
      this.mimeType = mimeType;
      this.repository = repository;
      this.context = context;
      this.uri = uri;
      this.caption = caption;
      this.attachment = attachment;
      this.hdEnabled = hdEnabled;
      this.quality = quality;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each launch gets a new instance with the same inputs and the new continuation.
      return new OutgoingMessageBuilder(this.mimeType, this.repository, this.context, this.uri, this.caption, this.attachment, this.hdEnabled, this.quality, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((OutgoingMessageBuilder)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      Outgoing outgoing;
      // The prefix check is case-sensitive. "video/mp4" takes the video path, while "VIDEO/MP4",
      // "image/jpeg" and any other type go to the photo builder.
      if (StringsKt.startsWith(this.mimeType, "video/", false)) {
         outgoing = ChatViewModel.buildVideoOutgoing(
            this.repository, this.context, this.uri, this.caption, this.attachment
         );
         // A null from the video builder is returned as is and skips the copy.
         if (outgoing != null) {
            // Copies every field unchanged except two: hdEnabled replaces the value after
            // getDead() and quality replaces the value after getEdits(). Any change to Outgoing's
            // copy parameters must be matched here.
            outgoing = outgoing.copy(
               outgoing.getId(), outgoing.getPeer(), outgoing.getBody(), outgoing.getReplyTo(), outgoing.getReply(), outgoing.getKind(), outgoing.getSource(), outgoing.getThumbPath(), outgoing.getFileName(), outgoing.getMime(), outgoing.getWidth(), outgoing.getHeight(), outgoing.getDurationMs(), outgoing.getSize(), outgoing.getSentAt(), outgoing.getUploadId(), outgoing.getMediaId(), outgoing.getSentAs(), outgoing.getDead(), this.hdEnabled, outgoing.getEdits(), this.quality, outgoing.getProcessing(), outgoing.getFailed(), outgoing.getUploadProgress()
            );
         }
      } else {
         // Receives the same five arguments as the video builder.
         outgoing = ChatViewModel.buildPhotoOutgoing(
            this.repository, this.context, this.uri, this.caption, this.attachment
         );
      }

      return outgoing;
   }
}
