package app.chat.ui;

import app.list.ListScrollState;
import app.list.VisibleItem;
import app.runtime.StateCounter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Derived values from a list scroll state, chosen by mode and returned boxed.
 */
public final class ChatMenuState implements Function0 {
   public final int mode;
   public final ListScrollState state;

   public ChatMenuState(final ListScrollState state, final int mode) {
      this.mode = mode;
      this.state = state;
   }

   // Derived values from the list's first visible index and scroll offset.
   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            // True once the first visible index is 4 or more.
            return ((StateCounter)this.state.scrollPosition.indexState).getCount() > 3;
         case 1: {
            VisibleItem firstItem = (VisibleItem)CollectionsKt.firstOrNull((List)this.state.getLayoutInfo().visibleItems);
            // Returns 0 when no items are visible, so an empty list reads the same as the top.
            return firstItem != null ? firstItem.index : 0;
         }
         case 2:
            return ((StateCounter)this.state.scrollPosition.indexState).getCount();
         default: {
            ListScrollState state = this.state;
            // True once scrolled past the first item, or moved more than 4 into it. For example,
            // index 0 with offset 4 gives false, and offset 5 gives true.
            return ((StateCounter)state.scrollPosition.indexState).getCount() > 0 || ((StateCounter)state.scrollPosition.scrollOffsetState).getCount() > 4;
         }
      }
   }
}
