/*
 * Runs tap detection on the pointer scope, building a ViewCallback from profile and message for
 * long press (0) and tap (1).
 */
package app.chat.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun dragGestureCoroutine(
    scope: PointerInputScope,
    profile: PeerChatParams,
    message: UiMessage,
) = scope.detectTapGestures(
    onLongPress = ViewCallback(profile, message, 0) as (Offset) -> Unit,
    onTap = ViewCallback(profile, message, 1) as (Offset) -> Unit,
)
