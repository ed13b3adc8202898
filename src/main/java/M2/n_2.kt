package M2

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

/**
 * The app's merged lifecycle observers that capture one value; [kind] picks the body. Kind 2
 * (UiLambda 12) pauses a video player when its screen goes to the background.
 */
class n_2(private val kind: Int, private val target: Any?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            2 -> if (event == Lifecycle.Event.ON_PAUSE) (target as ExoPlayer).pause()
            else -> throw IllegalStateException("n_2 kind $kind is not written yet")
        }
    }
}
