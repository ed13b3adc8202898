/*
 * Handles one drag step. It adds the drag delta to the current Animatable value, clamps the sum,
 * and toggles an expanded flag when the sum crosses -offset. It then consumes the pointer change
 * and launches, in the given scope, an animation to the clamped value.
 */
package app.chat2;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputChange;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

public final class DragOffsetAction implements M5.e_2 {
    public final Animatable scroll;
    public final float offset;
    public final HapticFeedback bounds;
    public final CoroutineScope animator;
    public final MutableState expanded;

    public DragOffsetAction(Animatable scroll, float offset, HapticFeedback bounds, CoroutineScope animator, MutableState expanded) {
        this.scroll = scroll;
        this.offset = offset;
        this.bounds = bounds;
        this.animator = animator;
        this.expanded = expanded;
    }

    @Override // M5.e_2
    public final Object invoke(Object changeArg, Object deltaArg) {
        PointerInputChange animatable = (PointerInputChange) changeArg;
        float floatValue = (Float) deltaArg;
        Animatable scroll = this.scroll;
        // The allowed range is from -1.5 times offset up to 0: with offset 100, a value of -120
        // plus a delta of -50 gives -170, clamped to -150. A negative offset makes the lower bound
        // exceed 0, and coerceIn then throws.
        float clamped = RangesKt.coerceIn(((Number) scroll.getValue()).floatValue() + floatValue, (-this.offset) * 1.5f, 0.0f);
        MutableState expanded = this.expanded;
        // Reaching -offset or below sets expanded and calls o0.b_2.a with the HapticFeedback and
        // 0. Because this runs only while expanded is false, staying past the threshold does not
        // repeat the call.
        if (!((Boolean) expanded.getValue()).booleanValue() && clamped <= (-this.offset)) {
            expanded.setValue(Boolean.TRUE);
            o0.b_2.a(this.bounds, 0);
        }
        // Moving back above -offset clears the flag, so a later crossing triggers the call again.
        if (((Boolean) expanded.getValue()).booleanValue() && clamped > (-this.offset)) {
            expanded.setValue(Boolean.FALSE);
        }
        animatable.consume();
        // The animation is asked for the clamped value, not the raw sum, so it only ever targets
        // values inside the range.
        X5.z_2.u(this.animator, null, null, (s, c) -> AnimateToValueKt.animateToValue(scroll, clamped, (Continuation) c), 3);
        return Unit.INSTANCE;
    }
}
