/*
 * Re-runs one of three chat composables, chosen by mode, with a value, a float weight and a third
 * object captured at construction. The two Object fields are cast to each target's types only
 * inside invoke, so one class serves calls whose arguments differ in type.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.actions.ActionItemList;
import app.components.VideoComposables;
import app.functions.ValueConsumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatRowContent implements Function2 {
   public final int mode;
   /**
    * Its type depends on mode: ViewModelState in mode 0, ActionItemList in mode 1 and UiMessage
    * otherwise.
    */
   public final Object value;
   public final float weight;
   /**
    * A Modifier in mode 0 and a ValueConsumer in every other mode. If the type does not match
    * mode, invoke throws ClassCastException.
    */
   public final Object modifier;
   public final int changed;

   public ChatRowContent(final Object value, final float weight, final Object modifier, final int changed, final int mode) {
      this.mode = mode;
      this.value = value;
      this.weight = weight;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int mode = this.mode;
      Composer composer = (Composer)composerArg;
      Integer changedValue = (Integer)changedArg;
      switch (mode) {
         case 0: {
            changedValue.intValue();
            // The force bit makes the re-run call execute rather than skip.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            VideoComposables.ChatRow((ViewModelState)this.value, this.weight, (Modifier)this.modifier, composer, flags);
            return Unit.INSTANCE;
         }
         case 1: {
            changedValue.getClass();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            float weight = this.weight;
            ValueConsumer onValue = (ValueConsumer)this.modifier;
            ChatUiKt.ActionItemsRow((ActionItemList)this.value, weight, onValue, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            changedValue.intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            ChatUiKt.AnimatedReactionPicker((UiMessage)this.value, this.weight, (ValueConsumer)this.modifier, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
