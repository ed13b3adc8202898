/*
 * Holds one composable lambda wrapping DialogButtons.SPEED_LABEL, built once in the static
 * initializer and shared by all callers.
 */
package app.chat.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChatClearCache {
   public static final ComposableLambda clearCache;

   static {
      clearCache = ComposableLambdaKt.composableLambdaInstance(1218413453, false, DialogButtons.SPEED_LABEL);
   }
}
