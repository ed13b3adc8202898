package app.chat.ui;

import app.composition.ComposableBlock;

/**
 * Shared composable holders, created once in the static initializer and reused by every caller.
 */
public abstract class ChatIconCache {
   public static final ComposableBlock fileIconCache;
   public static final ComposableBlock fileLabelCache;
   public static final ComposableBlock clearHistoryCache;
   public static final ComposableBlock imageIconCache;
   public static final ComposableBlock photoIconCache;

   static {
      // Each block wraps one ChatIconContent case. The integer is the block's fixed key.
      photoIconCache = new ComposableBlock(908577366, ChatIconContent.PHOTO_LABEL_CONTENT, false);
      imageIconCache = new ComposableBlock(-1294671591, ChatIconContent.IMAGE_ICON_CONTENT, false);
      fileLabelCache = new ComposableBlock(-632441651, ChatIconContent.FILE_LABEL_CONTENT, false);
      fileIconCache = new ComposableBlock(-535812400, ChatIconContent.FILE_ICON_CONTENT, false);
      clearHistoryCache = new ComposableBlock(-787678004, AnimatedContentLambda.SAVE_OR_SEND_LABEL, false);
   }
}
