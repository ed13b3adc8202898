/*
 * Re-runs one of two video composables, chosen by mode, with the arguments captured at
 * construction. invoke takes a Composer and a changed int but ignores that int's value and passes
 * the stored changed bits on instead.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatButtonContent implements Function2 {
   /**
    * 0 selects VideoDialog; every other value selects VideoPlayer.
    */
   public final int mode;
   public final UiMessage icon;
   public final String label;
   public final String description;
   public final boolean enabled;
   public final Function0 onClick;
   public final int changed;

   public ChatButtonContent(final UiMessage icon, final String label, final String description, final boolean enabled, final Function0 onClick, final int changed, final int mode) {
      this.mode = mode;
      this.icon = icon;
      this.label = label;
      this.description = description;
      this.enabled = enabled;
      this.onClick = onClick;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.mode) {
         case 0: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // ORing in 1 sets the force bit so the re-run call executes rather than skips, and
            // updateChangedFlags prepares the stored bits for the new call.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            VideoPreviewKt.VideoDialog(this.icon, this.label, this.description, this.enabled, this.onClick, composer, flags);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // The argument order is the same as the mode 0 call; only the target differs.
            VideoPreviewKt.VideoPlayer(this.icon, this.label, this.description, this.enabled, this.onClick, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
