/*
 * Handles one drag step. It adds the delta p2 to offsetX.value, negates the sum and clamps it to
 * [0, 1.4 × parallaxFactor]. The first time the clamped value reaches parallaxFactor, it passes
 * thresholdPx to o0.b_2.a and calls onDragOffsetNormalized.onReply(onPlayPauseToggle). The
 * BooleanRef scope remembers that this has fired. Every call consumes the change and launches
 * negateOffsetCoroutine with the clamped value.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ParallaxDrawLambda(
    val offsetX: Animatable<Float, *>,
    val parallaxFactor: Float,
    val scope: BooleanRef,
    val thresholdPx: HapticFeedback,
    val onDragOffsetNormalized: PeerChatParams,
    val onPlayPauseToggle: ChatItem,
    val coroutineScope: CoroutineScope
) : (Any?, Any?) -> Any? {

    override fun invoke(
        p1: Any?,
        p2: Any?
    ) : Any? {
        val change = p1 as PointerInputChange
        val value = ((offsetX.value as Number).toFloat() + (p2 as Float)) * -1.0f
        // Example: with parallaxFactor 100, offsetX.value -50 and p2 -30, the value is 80, which
        // is inside [0, 140]. A negative result such as -10 becomes 0.
        val coerced = value.coerceIn(0.0f, 1.4f * parallaxFactor)

        // Trigger once per crossing of the threshold
        if (!scope.element && coerced >= parallaxFactor) {
            scope.element = true
            o0.b_2.a(thresholdPx, 0)
            onDragOffsetNormalized.onReply(onPlayPauseToggle)
        }
        // The flag resets only below the threshold, so staying at or above it never fires again.
        // Dropping under and crossing again fires once more.
        if (coerced < parallaxFactor) {
            scope.element = false
        }
        change.consume()
        coroutineScope.launch { @Suppress("UNCHECKED_CAST") negateOffsetCoroutine(offsetX as Animatable<Float, AnimationVector1D>, coerced) }
        return Unit
    }
}
