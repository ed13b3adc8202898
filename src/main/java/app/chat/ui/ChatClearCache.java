package app.chat.ui;

import app.composition.ComposableBlock;

/**
 * A single shared holder, created once at class load.
 */
public abstract class ChatClearCache {
   public static final ComposableBlock clearCache;

   static {
      // Wraps the DialogButtons speed label content.
      clearCache = new ComposableBlock(1218413453, DialogButtons.SPEED_LABEL, false);
   }
}
