/*
 * Computes one value from a LazyListState each time it is invoked, with mode choosing which value;
 * the result is a boxed Boolean or Integer.
 */
package app.chat.ui;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ChatMenuState implements Function0 {
   public final int mode;
   public final LazyListState state;

   public ChatMenuState(final LazyListState state, final int mode) {
      this.mode = mode;
      this.state = state;
   }

   // Derived values from the list's first visible index and scroll offset.
   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            // True only from index 4 on: index 3 gives false and index 4 gives true.
            return this.state.getFirstVisibleItemIndex() > 3;
         case 1: {
            // Reads the layout info instead of the index property, and returns 0 when no item is
            // visible.
            LazyListItemInfo firstItem = (LazyListItemInfo)CollectionsKt.firstOrNull((List)this.state.getLayoutInfo().getVisibleItemsInfo());
            return firstItem != null ? firstItem.getIndex() : 0;
         }
         case 2:
            return this.state.getFirstVisibleItemIndex();
         default: {
            LazyListState state = this.state;
            // True once the list leaves its top. Index 0 with offset 5 gives true, index 0 with
            // offset 4 gives false, and index 1 gives true at any offset.
            return state.getFirstVisibleItemIndex() > 0 || state.getFirstVisibleItemScrollOffset() > 4;
         }
      }
   }
}
