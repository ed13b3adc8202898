/*
 * Holds three composable lambdas, each built once in the static initializer from a DialogButtons
 * entry, so every caller shares the same instances.
 */
package app.chat.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChatActionCache {
   public static final ComposableLambda deleteButtonLambda;
   public static final ComposableLambda cancelButtonLambda;
   public static final ComposableLambda spacerItemLambda;

   static {
      // The int is each lambda's own composition key and false is its tracked flag.
      deleteButtonLambda = ComposableLambdaKt.composableLambdaInstance(1511624270, false, DialogButtons.DELETE_BUTTON);
      cancelButtonLambda = ComposableLambdaKt.composableLambdaInstance(926852620, false, DialogButtons.CANCEL_BUTTON);
      spacerItemLambda = ComposableLambdaKt.composableLambdaInstance(-760360823, false, DialogButtons.SPACER_ITEM);
   }
}
