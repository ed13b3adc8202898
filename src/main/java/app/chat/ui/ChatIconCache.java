/*
 * Holds five composable lambdas, each built once in the static initializer. Four wrap
 * ChatIconContent entries at indexes 0 to 3: two text labels plus the image and file icons.
 * clearHistoryCache wraps AnimatedContentLambda.SAVE_OR_SEND_LABEL.
 */
package app.chat.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChatIconCache {
   public static final ComposableLambda fileIconCache;
   public static final ComposableLambda fileLabelCache;
   public static final ComposableLambda clearHistoryCache;
   public static final ComposableLambda imageIconCache;
   public static final ComposableLambda photoIconCache;

   static {
      // Each call passes its own composition key and false for the tracked flag.
      photoIconCache = ComposableLambdaKt.composableLambdaInstance(908577366, false, ChatIconContent.PHOTO_LABEL_CONTENT);
      imageIconCache = ComposableLambdaKt.composableLambdaInstance(-1294671591, false, ChatIconContent.IMAGE_ICON_CONTENT);
      fileLabelCache = ComposableLambdaKt.composableLambdaInstance(-632441651, false, ChatIconContent.FILE_LABEL_CONTENT);
      fileIconCache = ComposableLambdaKt.composableLambdaInstance(-535812400, false, ChatIconContent.FILE_ICON_CONTENT);
      clearHistoryCache = ComposableLambdaKt.composableLambdaInstance(-787678004, false, AnimatedContentLambda.SAVE_OR_SEND_LABEL);
   }
}
