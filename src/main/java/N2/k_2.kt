package N2

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.media3.exoplayer.ExoPlayer

/**
 * The app's merged onDispose results that capture three values; [kind] picks the body. Kind 3
 * (UiLambda 12): the video player's screen leaves, so its lifecycle observer goes and the player
 * is released.
 */
class k_2(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            3 -> {
                (first as Lifecycle).removeObserver(second as LifecycleObserver)
                (third as ExoPlayer).release()
            }
            else -> throw IllegalStateException("k_2 kind $kind is not written yet")
        }
    }
}
