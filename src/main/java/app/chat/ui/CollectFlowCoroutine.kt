/*
 * Installs horizontal-drag handling on a message's pointer input. It does so only when nothing is
 * selected, the message id is non-negative and the params are dense. One BooleanRef is shared
 * between the drag-start handler and the drag handler for the whole gesture. Drag end and drag
 * cancel each get a LaunchAction on the same scope and animatable.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import app.call.ValueLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

suspend fun collectFlowCoroutine(
    state: PeerChatParams,
    message: UiMsg,
    scope: CoroutineScope,
    animatable: Animatable<Float, AnimationVector1D>,
    offset: Float,
    listener: HapticFeedback,
    event: PointerInputScope
) {
    if (!state.selected) {
        // Only messages with a real id take part in the drag gesture
        if (message.messageId >= 0L && state.isDense) {
            val owner = Ref.BooleanRef()
            val k = ValueLambda(11, owner)
            val f = LaunchAction(scope, animatable, 0)
            val f1 = LaunchAction(scope, animatable, 1)
            val g = ParallaxDrawLambda(animatable, offset, owner, listener, state, message, scope)
            // The four arguments are drag start, drag end, drag cancel and drag. The call suspends
            // and keeps detecting gestures, so it does not return while the pointer input stays
            // active.
            event.detectHorizontalDragGestures(k as (Offset) -> Unit, f as () -> Unit, f1 as () -> Unit, g as (PointerInputChange, Float) -> Unit)
        }
    }
}
