/*
 * Draws a UiMessage through MessageViewKt.renderMetadata with a tint chosen by the active flag,
 * and skips when Compose allows.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;

import app.graphics.BrushFactory;
import app.ui3.ColorSchemeTokens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TintedPainterContent implements Function2 {
   public final boolean active;
   public final UiMessage painter;

   public TintedPainterContent(UiMessage painter, boolean active) {
      this.painter = painter;
      this.active = active;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Skips only when the low two changed bits equal 2 and the composer is skipping; with
      // changed = 3 the body always runs.
      if ((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         long tint;
         if (this.active) {
            // The active state uses the primary color at 62 percent alpha; the inactive state uses
            // ColorSchemeTokens.muted().
            tint = BrushFactory.withAlpha(ColorSchemeTokens.primaryColor(), 0.62F);
         } else {
            tint = ColorSchemeTokens.muted();
         }

         MessageViewKt.renderMetadata(this.painter, tint, null, composer, 0, 4);
      }

      return Unit.INSTANCE;
   }
}
