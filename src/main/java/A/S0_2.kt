package A

import androidx.compose.runtime.DisposableEffectResult
import org.webrtc.SurfaceViewRenderer

/**
 * The app's merged onDispose results that capture two values; [kind] picks the body. Callers:
 * kind 4 UiLambda 0 (a call's video renderer).
 */
class S0_2(private val first: Any?, private val kind: Int, private val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            // The renderer leaves with the composable, so it is released (as CallScreen's
            // VideoRenderer does).
            4 -> (second as SurfaceViewRenderer).release()
            else -> throw IllegalStateException("S0_2 kind $kind is not written yet")
        }
    }
}
