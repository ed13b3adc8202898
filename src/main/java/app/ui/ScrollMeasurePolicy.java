/*
 * Layout node that lets its child be larger than the viewport along one axis and records how far
 * the child can scroll. Intrinsics and measurement leave the scroll axis unbounded. measure then
 * clamps the child size to the incoming constraints and writes the overflow to the shared
 * ScrollState as maxValue. It also pulls scrollValue back inside that limit, stores the viewport
 * size, and places the child through a ScrollLayoutBlock.
 */
package app.ui;

import app.compose.StateCounter;
import app.flow.Orientation;
import app.foundation.BaseNode;
import app.functions.ValueCallback;
import app.impl.ScrollLayoutBlock;
import app.layout.LayoutMeasurable;
import app.layout.LayoutScope;
import app.layout.MeasureResult;
import app.layout.Placeable;
import app.node.IntrinsicMeasureScope;
import app.node.LayoutModifier;
import app.snapshot.Snapshot;
import app.snapshot.SnapshotKt;
import app.units.Constraints;
import app.util.AlignmentLines;
import app.util2.CloseableKt;

public final class ScrollMeasurePolicy extends BaseNode implements LayoutModifier {

    public ScrollState state;
    public boolean reversed;
    public boolean vertical;

    @Override
    public int minIntrinsicWidth(final IntrinsicMeasureScope intrinsicMeasureScope,
            final LayoutMeasurable intrinsicMeasurable, final int i) {
        int result;
        // For a vertical scroller the child's height is unbounded, so its width is asked for at
        // Integer.MAX_VALUE height. A horizontal scroller passes the given height on.
        if (vertical) {
            result = intrinsicMeasurable.minIntrinsicWidth(Integer.MAX_VALUE);
        } else {
            result = intrinsicMeasurable.minIntrinsicWidth(i);
        }
        return result;
    }

    @Override
    public int maxIntrinsicWidth(final IntrinsicMeasureScope intrinsicMeasureScope,
            final LayoutMeasurable intrinsicMeasurable, final int i) {
        int result;
        if (vertical) {
            result = intrinsicMeasurable.maxIntrinsicWidth(Integer.MAX_VALUE);
        } else {
            result = intrinsicMeasurable.maxIntrinsicWidth(i);
        }
        return result;
    }

    @Override
    public int minIntrinsicHeight(final IntrinsicMeasureScope intrinsicMeasureScope,
            final LayoutMeasurable intrinsicMeasurable, final int i) {
        int result;
        // The height methods mirror the width methods: a vertical scroller passes the width
        // through, and a horizontal one asks at unbounded width.
        if (vertical) {
            result = intrinsicMeasurable.minIntrinsicHeight(i);
        } else {
            result = intrinsicMeasurable.minIntrinsicHeight(Integer.MAX_VALUE);
        }
        return result;
    }

    @Override
    public int maxIntrinsicHeight(final IntrinsicMeasureScope intrinsicMeasureScope,
            final LayoutMeasurable intrinsicMeasurable, final int i) {
        int result;
        if (vertical) {
            result = intrinsicMeasurable.maxIntrinsicHeight(i);
        } else {
            result = intrinsicMeasurable.maxIntrinsicHeight(Integer.MAX_VALUE);
        }
        return result;
    }

    @Override
    public MeasureResult measure(final LayoutScope measureScope,
            final LayoutMeasurable measurable, final long j) {
        CloseableKt.checkOrientation(j,
                vertical ? Orientation.Vertical : Orientation.Horizontal);

        // The child gets a minimum of 0 on both axes, the incoming maximum across the scroll axis,
        // and Integer.MAX_VALUE along it.
        int maxHeight = vertical ? Integer.MAX_VALUE : Constraints.maxHeight(j);
        long copy = Constraints.copy(j, 0,
                vertical ? Constraints.maxWidth(j) : Integer.MAX_VALUE, 0, maxHeight, 5);
        Placeable placeable = measurable.measure(copy);

        // The layout itself never exceeds the incoming maximum, even when the child does.
        int width = placeable.width;
        int maxWidthLimit = Constraints.maxWidth(j);
        if (width > maxWidthLimit) {
            width = maxWidthLimit;
        }
        int height = placeable.height;
        int maxHeightLimit = Constraints.maxHeight(j);
        if (height > maxHeightLimit) {
            height = maxHeightLimit;
        }
        // Overflow is how much of the child lies beyond the viewport on the scroll axis. A
        // vertical child 1500 high under a 1000 maximum gives height 1000 and overflow 500; a
        // child that fits gives 0.
        int overflow = placeable.height - height;
        int horizontalOverflow = placeable.width - width;
        if (!vertical) {
            overflow = horizontalOverflow;
        }

        ScrollState scrollState = this.state;
        StateCounter maxValue = scrollState.maxValue;
        StateCounter scrollValue = scrollState.scrollValue;
        // With overflow 500, the clamp below turns a scrollValue of 700 into 500 and keeps 300.
        maxValue.setIntValue(overflow);

        // Clamp the scroll position without registering a state read.
        Snapshot snapshot = SnapshotKt.current();
        ValueCallback observer;
        if (snapshot != null) {
            observer = snapshot.readObserver();
        } else {
            observer = null;
        }
        // restoreCurrent in the finally block runs even if the clamp throws, so the previous
        // snapshot and read observer are always put back.
        Snapshot previous = SnapshotKt.makeCurrent(snapshot);
        try {
            if (scrollValue.getIntValue() > overflow) {
                scrollValue.setIntValue(overflow);
            }
        } finally {
            SnapshotKt.restoreCurrent(snapshot, previous, observer);
        }

        ScrollState current = this.state;
        // The viewport is the clamped size on the scroll axis, 1000 in the example above.
        int viewport = vertical ? height : width;
        current.viewportSize.setIntValue(viewport);

        // Gets the overflow, this node and the placeable, and is handed to layout as its placement
        // block.
        ScrollLayoutBlock scrollOffsetBinding =
                new ScrollLayoutBlock(overflow, 2, this, placeable);

        return measureScope.layout(width, height,
                AlignmentLines.EMPTY, scrollOffsetBinding);
    }

}
