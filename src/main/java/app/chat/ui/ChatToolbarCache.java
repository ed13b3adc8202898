package app.chat.ui;

import app.composition.ComposableBlock;

/**
 * Toolbar and clear-history holders, created once in the static initializer.
 */
public abstract class ChatToolbarCache {
   public static final ComposableBlock clearButtonLambda;
   public static final ComposableBlock cancelActionLambda;
   public static final ComposableBlock clearHistoryQuestionLambda;
   public static final ComposableBlock searchLabelLambda;
   public static final ComposableBlock searchIconLambda;
   public static final ComposableBlock clearHistoryLabelLambda;
   public static final ComposableBlock cleaningIconLambda;
   public static final ComposableBlock numberLabelLambda;
   public static final ComposableBlock soundLabelLambda;

   static {
      // The first two blocks wrap DialogButtons contents. The next five wrap ChatIconContent cases
      // 4 to 8.
      clearButtonLambda = new ComposableBlock(-523212719, DialogButtons.CLEAR_BUTTON, false);
      cancelActionLambda = new ComposableBlock(1490632659, DialogButtons.CANCEL_ACTION, false);
      clearHistoryQuestionLambda = new ComposableBlock(1882302232, ChatIconContent.CLEAR_HISTORY_QUESTION_CONTENT, false);
      searchLabelLambda = new ComposableBlock(-1338991866, ChatIconContent.SEARCH_LABEL_CONTENT, false);
      searchIconLambda = new ComposableBlock(118167113, ChatIconContent.SEARCH_ICON_CONTENT, false);
      clearHistoryLabelLambda = new ComposableBlock(-1528530947, ChatIconContent.CLEAR_HISTORY_LABEL_CONTENT, false);
      cleaningIconLambda = new ComposableBlock(-1358090624, ChatIconContent.DEFAULT_CONTENT, false);
      // The last two blocks wrap AnimatedContentLambda contents.
      numberLabelLambda = new ComposableBlock(-1368097634, AnimatedContentLambda.NUMBER_LABEL, false);
      soundLabelLambda = new ComposableBlock(-287586974, AnimatedContentLambda.SOUND_LABEL, false);
   }
}
