package app.chat.ui;

import app.composition.ComposableBlock;

/**
 * Dialog button holders, each built once at class load and shared.
 */
public abstract class ChatActionCache {
   public static final ComposableBlock deleteButtonLambda;
   public static final ComposableBlock cancelButtonLambda;
   public static final ComposableBlock spacerItemLambda;

   static {
      deleteButtonLambda = new ComposableBlock(1511624270, DialogButtons.DELETE_BUTTON, false);
      cancelButtonLambda = new ComposableBlock(926852620, DialogButtons.CANCEL_BUTTON, false);
      spacerItemLambda = new ComposableBlock(-760360823, DialogButtons.SPACER_ITEM, false);
   }
}
