/*
 * Orders items in one of two ways chosen by mode: Pairs by the start of their IntRange key, or
 * MsgView objects by id.
 */
package app.chat.ui;

import com.fenterio.app.data.remote.MsgView;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.ranges.IntRange;
import kotlin.comparisons.ComparisonsKt;

public final class MessageKeyComparator implements Comparator {
   public final int mode;

   public MessageKeyComparator(final int mode) {
      this.mode = mode;
   }

   @Override
   public final int compare(final Object first, final Object second) {
      Integer result;
      switch (this.mode) {
         case 0:
            // Mode 0 expects Pairs whose first element is an IntRange. A different element type
            // throws ClassCastException.
            IntRange firstRange = (IntRange)((Pair)first).getFirst();
            IntRange secondRange = (IntRange)((Pair)second).getFirst();
            // With starts of 5 and 2 the result is positive, so the pair starting at 2 sorts
            // first. Equal starts compare as 0 whatever the range ends are.
            result = ComparisonsKt.compareValues(firstRange.getStart(), secondRange.getStart());
            break;
         default:
            MsgView firstMessage = (MsgView)first;
            MsgView secondMessage = (MsgView)second;
            // compareValues puts a null id before any non-null id and treats two nulls as equal.
            result = ComparisonsKt.compareValues(firstMessage.id, secondMessage.id);
      }

      return ((Number)result).intValue();
   }
}
