/*
 * Re-runs one of three composables, chosen by mode, with the text, Modifier and changed bits
 * captured at construction. Only the Composer from invoke is used; the stored bits are forwarded
 * with the force bit set so the target runs instead of skipping.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.context.AppContext;
import app.label.LabelText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatLabelContent implements Function2 {
   /**
    * 0 and 1 both call VideoPreviewKt.LoopingPreview, 2 calls LabelText.LabelText, and any other
    * value calls AppContext.Content.
    */
   public final int mode;
   public final String text;
   public final Modifier style;
   public final int changed;

   public ChatLabelContent(final String text, final Modifier style, final int changed, final int mode) {
      this.mode = mode;
      this.text = text;
      this.style = style;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int mode = this.mode;
      Composer composer = (Composer)composerArg;
      Integer changedValue = (Integer)changedArg;
      // changedArg is cast to Integer before the switch, so a second argument of any other type
      // throws ClassCastException in every mode.
      switch (mode) {
         case 0: {
            changedValue.intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            VideoPreviewKt.LoopingPreview(this.text, this.style, composer, flags);
            return Unit.INSTANCE;
         }
         case 1: {
            changedValue.intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            VideoPreviewKt.LoopingPreview(this.text, this.style, composer, flags);
            return Unit.INSTANCE;
         }
         case 2: {
            changedValue.getClass();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            LabelText.LabelText(this.text, this.style, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            changedValue.getClass();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            AppContext.Content(this.text, this.style, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
