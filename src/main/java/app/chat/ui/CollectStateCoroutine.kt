/*
 * Pointer-input body that waits for taps and hands each double tap to ScaleAlphaBlock(repository,
 * stateHolder, 1).b. detectTapGestures keeps looping until the pointer input is cancelled.
 */
package app.chat.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class CollectStateCoroutine(
    private val repository: N.e0_2,
    private val stateHolder: MutableState<Any?>,
) : suspend (PointerInputScope) -> kotlin.Unit {
override suspend fun invoke(scope: PointerInputScope) {
    scope.detectTapGestures(onDoubleTap = ScaleAlphaBlock(repository, stateHolder, 1)::b)
}
}
