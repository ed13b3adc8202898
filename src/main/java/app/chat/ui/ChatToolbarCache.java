/*
 * Holds nine composable lambdas, each built once in the static initializer and shared by all
 * callers. Two wrap DialogButtons entries, five wrap ChatIconContent entries at indexes 4 to 8,
 * and two wrap AnimatedContentLambda entries.
 */
package app.chat.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChatToolbarCache {
   public static final ComposableLambda clearButtonLambda;
   public static final ComposableLambda cancelActionLambda;
   public static final ComposableLambda clearHistoryQuestionLambda;
   public static final ComposableLambda searchLabelLambda;
   public static final ComposableLambda searchIconLambda;
   public static final ComposableLambda clearHistoryLabelLambda;
   public static final ComposableLambda cleaningIconLambda;
   public static final ComposableLambda numberLabelLambda;
   public static final ComposableLambda soundLabelLambda;

   static {
      // Each call passes its own composition key and false for the tracked flag.
      clearButtonLambda = ComposableLambdaKt.composableLambdaInstance(-523212719, false, DialogButtons.CLEAR_BUTTON);
      cancelActionLambda = ComposableLambdaKt.composableLambdaInstance(1490632659, false, DialogButtons.CANCEL_ACTION);
      // These five map to ChatIconContent cases 4 to 8. They are three text labels passed through
      // LocaleStrings.translate (case 7 in the dim color), the cached search vector in the accent
      // color and the cleaning icon.
      clearHistoryQuestionLambda = ComposableLambdaKt.composableLambdaInstance(1882302232, false, ChatIconContent.CLEAR_HISTORY_QUESTION_CONTENT);
      searchLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1338991866, false, ChatIconContent.SEARCH_LABEL_CONTENT);
      searchIconLambda = ComposableLambdaKt.composableLambdaInstance(118167113, false, ChatIconContent.SEARCH_ICON_CONTENT);
      clearHistoryLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1528530947, false, ChatIconContent.CLEAR_HISTORY_LABEL_CONTENT);
      cleaningIconLambda = ComposableLambdaKt.composableLambdaInstance(-1358090624, false, ChatIconContent.DEFAULT_CONTENT);
      numberLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1368097634, false, AnimatedContentLambda.NUMBER_LABEL);
      soundLabelLambda = ComposableLambdaKt.composableLambdaInstance(-287586974, false, AnimatedContentLambda.SOUND_LABEL);
   }
}
