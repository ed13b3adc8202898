/*
 * Sets up a swipe gesture by building four callbacks and passing them, with the pointer scope, to
 * M_2.d. The animator goes to three of them, so they all act on one offset value. Threshold also
 * goes to three of them, so they share one state. The coroutine scope reaches AudioRecorderAction,
 * LaunchAction and DragOffsetAction.
 */
package app.chat2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope
import app.chat.nav.StateSetter
import app.chat.ui.AudioRecorderAction
import app.chat.ui.LaunchAction
import kotlinx.coroutines.CoroutineScope
import q.M_2

suspend fun concurrentLayoutRunner(
    animator: Animatable<Float, AnimationVector1D>,
    touchOffsets: PointerInputScope,
    threshold: MutableState<Any?>,
    swipeOffset: Float,
    decayAnimationSpec: CoroutineScope,
    onComplete: () -> Unit,
    screenWidth: HapticFeedback
) {
    val updateState = StateSetter(16, threshold)
    val pointerInputScope = AudioRecorderAction(
        decayAnimationSpec,
        threshold,
        animator,
        touchOffsets,
        onComplete,
        2
    )
    val launchIfSwiped = LaunchAction(
        decayAnimationSpec,
        animator,
        2
    )
    // Only DragOffsetAction gets swipeOffset and the HapticFeedback, which arrives here under the
    // screenWidth parameter.
    val animateTo = DragOffsetAction(
        animator,
        swipeOffset,
        screenWidth,
        decayAnimationSpec,
        threshold
    )
    // Four gesture callbacks handed to the drag detector
    M_2.d(
        touchOffsets,
        updateState,
        pointerInputScope,
        launchIfSwiped,
        animateTo
    )
}
