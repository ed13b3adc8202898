/*
 * Scroll position holder shared between a scroll container's layout and its gestures. scrollValue,
 * maxValue and viewportSize are int states. The layout node writes maxValue and viewportSize and
 * clamps scrollValue. Scrolls and flings go through a FlingController built around a dispatcher
 * bound to this state. Two derived states report whether the content can still move forward or
 * back.
 */
package app.ui;

import app.compose.ComposeUtils;
import app.compose.DerivedState;
import app.compose.StateCounter;
import app.coroutines.ContinuationImpl;
import app.coroutines.CoroutineSingletons;
import app.flow.FlingController;
import app.flow.ScrollableState;
import app.functions.BinaryAction;
import app.interaction.InteractionSource;
import app.profile.ui.Unit;
import app.saver.SaverKt;
import app.trace.TraceTag;

public final class ScrollState implements ScrollableState {

    public static final TraceTag traceTag;
    /**
     * The current offset. The layout node lowers it to maxValue whenever it exceeds that limit.
     */
    public final StateCounter scrollValue;
    public final StateCounter viewportSize;
    public final InteractionSource interactionSource;
    public final StateCounter maxValue;
    public final FlingController controller;
    public final DerivedState canScrollForwardState;
    public final DerivedState canScrollBackState;
    public float accumulated;

    public ScrollState(final int i) {
        this.scrollValue = ComposeUtils.intStateOf(i);
        this.viewportSize = ComposeUtils.intStateOf(0);
        this.interactionSource = new InteractionSource();
        // Starts at Integer.MAX_VALUE, so there is no limit until the first measure sets the real
        // overflow.
        this.maxValue = ComposeUtils.intStateOf(Integer.MAX_VALUE);

        FlingDispatcher dispatcher = new FlingDispatcher(0, this);

        this.controller = new FlingController(dispatcher);
        // ScrollDerived kind 1 backs canScrollForwardValue, and kind 0 backs canScrollBack.
        this.canScrollForwardState = ComposeUtils.derivedStateOf(new ScrollDerived(this, 1));
        this.canScrollBackState = ComposeUtils.derivedStateOf(new ScrollDerived(this, 0));
    }

    static {
        SaveScrollFn saveFn = SaveScrollFn.INSTANCE;
        ToggleLockJob restoreFn = ToggleLockJob.INSTANCE;
        TraceTag companion = SaverKt.INSTANCE;
        // Built once, when the class loads, from SaveScrollFn and ToggleLockJob as its two
        // functions.
        traceTag = new TraceTag(saveFn, restoreFn);
    }

    @Override
    public boolean canScrollBack() {
        return (Boolean) this.canScrollBackState.getValue();
    }

    @Override
    public boolean isScrolling() {
        return this.controller.isScrolling();
    }

    @Override
    public Object scroll(final ScrollPriority priority,
            final BinaryAction block, final ContinuationImpl continuation) {
        Object result = this.controller.scroll(priority, block, continuation);

        // The suspended marker is passed up so the caller resumes later. Any finished result is
        // reported as Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public boolean canScrollForwardValue() {
        return (Boolean) this.canScrollForwardState.getValue();
    }

    @Override
    public float dispatchFling(final float velocity) {
        return this.controller.dispatchFling(velocity);
    }

}
