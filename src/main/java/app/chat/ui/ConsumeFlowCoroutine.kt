/*
 * Detects taps on the pointer input and routes each one to an ActionCallbackLambda wrapping the
 * callback.
 */
package app.chat.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun consumeFlowCoroutine(scope: PointerInputScope, callback: () -> Unit) {
    val o = ActionCallbackLambda(callback, 2)
    scope.detectTapGestures(onTap = o as (androidx.compose.ui.geometry.Offset) -> Unit)
}
