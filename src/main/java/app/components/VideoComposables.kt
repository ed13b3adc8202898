package app.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.chat.ui.AudioRecorder
import app.chat.ui.SwipeGestureTask
import app.chat.ui.durationTicker
import app.imagecrop.formatDuration
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens

/**
 * Shared chat composables and helpers (missing from the tree; only the members the built code
 * calls are here).
 */
object VideoComposables {
    /** A nick as typed or shown ("@ann ") in the form nicks are compared in: trimmed, without its "@". */
    @JvmStatic
    fun normalizeName(name: String): String = name.trim().removePrefix("@")

    /**
     * The voice note button (VisibilityContent's body): holding it records (onStart says whether
     * recording began), sliding left past the threshold cancels, letting go sends; onOffset gets
     * the slide (never above 0) and onFinish true to send, false to drop. Red while recording.
     */
    @JvmStatic
    fun VideoCard(
        recorder: AudioRecorder,
        recording: Boolean,
        onStart: () -> Any?,
        onOffset: (Any?) -> Unit,
        onFinish: (Any?) -> Any?,
        composer: Composer,
        changed: Int,
    ) {
        K.composable<(AudioRecorder, Boolean, () -> Any?, (Any?) -> Unit, (Any?) -> Any?, Composer, Int) -> Unit>(voiceButton)(
            recorder, recording, onStart, onOffset, onFinish, composer, changed,
        )
    }

    private val voiceButton: @Composable (AudioRecorder, Boolean, () -> Any?, (Any?) -> Unit, (Any?) -> Any?) -> Unit =
        { recorder, recording, onStart, onOffset, onFinish ->
            // The length recorded so far, ticking while recording (durationTicker), beside the button.
            val duration = remember { mutableStateOf(0L) }
            if (recording) LaunchedEffect(recorder) { durationTicker(recorder, duration) }
            val haptic = LocalHapticFeedback.current
            // A slide of 80 dp to the left cancels.
            val threshold = with(LocalDensity.current) { 80.dp.toPx() }
            val gesture = SwipeGestureTask(
                onStart as M5.a_2, haptic, object : M5.c_2 { override fun b(p1: Any?): Any? = onOffset(p1) }, threshold,
                object : M5.c_2 { override fun b(p1: Any?): Any? = onFinish(p1) }, null,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (recording) Text(formatDuration(duration.value), color = ColorSchemeTokens.danger())
                Box(
                    Modifier.size(42.dp).clip(CircleShape)
                        .pointerInput(onStart, onFinish, gesture as suspend PointerInputScope.() -> Unit),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Filled.Mic,
                        LocaleStrings.translate("Голосовое сообщение"),
                        tint = if (recording) ColorSchemeTokens.danger() else ColorSchemeTokens.iconColor(),
                    )
                }
            }
        }
}
