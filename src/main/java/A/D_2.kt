package A

import androidx.compose.runtime.DisposableEffectResult
import app.chat.ui.AudioRecorder

/**
 * The app's merged onDispose results that capture one value; [kind] picks the body. Callers:
 * kind 7 UiLambda 1 (call session), 8 ValueLambda 12 (voice recorder).
 */
class D_2(private val kind: Int, private val captured: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            // Leaving the composition stops recording and releases the microphone.
            8 -> (captured as AudioRecorder).stop()
            // Kind 7 belongs to the call screen and is added with it.
            else -> throw IllegalStateException("D_2 kind $kind is not written yet")
        }
    }
}
