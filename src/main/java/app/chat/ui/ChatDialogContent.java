/*
 * Re-runs VideoComposables.ChatDialog with the ten values captured at construction plus the stored
 * changed bits. invoke takes a Composer and a changed int, discards the int's value, and forwards
 * the stored bits with the force bit added. The values are two strings, two UiMessage values, a
 * ValueConsumer, four Function0 callbacks and a Function2 content block.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.components.VideoComposables;
import app.functions.ValueConsumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatDialogContent implements Function2 {
   public final UiMessage trailingIcon;
   public final int changed;
   public final ValueConsumer onClick;
   public final String title;
   public final Function0 onConfirm;
   public final Function2 content;
   public final Function0 onDismiss;
   public final Function0 onLongClick;
   public final Function0 onCancel;
   public final String contentDescription;
   public final UiMessage icon;

   /**
    * The constructor takes title first and changed last, which is the same order ChatDialog is
    * called with, not the order the fields are declared in.
    */
   public ChatDialogContent(
      String title,
      UiMessage icon,
      UiMessage trailingIcon,
      String contentDescription,
      ValueConsumer onClick,
      Function0<Unit> onDismiss,
      Function0<Unit> onConfirm,
      Function0<Unit> onCancel,
      Function2 content,
      Function0<Unit> onLongClick,
      int changed
   ) {
      this.title = title;
      this.icon = icon;
      this.trailingIcon = trailingIcon;
      this.contentDescription = contentDescription;
      this.onClick = onClick;
      this.onDismiss = onDismiss;
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
      this.content = content;
      this.onLongClick = onLongClick;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // Setting bit 0 forces the re-run ChatDialog to execute rather than skip.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      String title = this.title;
      UiMessage icon = this.icon;
      UiMessage trailingIcon = this.trailingIcon;
      String contentDescription = this.contentDescription;
      ValueConsumer onClick = this.onClick;
      Function0 onDismiss = this.onDismiss;
      Function0 onConfirm = this.onConfirm;
      Function0 onCancel = this.onCancel;
      Function2 content = this.content;
      Function0 onLongClick = this.onLongClick;
      // The argument order must match ChatDialog's parameters exactly, because several share a
      // type (four Function0 callbacks, two strings) and a swap would still compile.
      VideoComposables.ChatDialog(title, icon, trailingIcon, contentDescription, onClick, onDismiss, onConfirm, onCancel, content, onLongClick, composer, flags);
      return Unit.INSTANCE;
   }
}
