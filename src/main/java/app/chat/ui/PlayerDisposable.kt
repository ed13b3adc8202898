package app.chat.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

/**
 * What a video player's DisposableEffect leaves behind: when the composable that owns [player]
 * leaves, the player is released. [kind] tells the owners apart (0 the message card, 1 the
 * viewer dialog, 2 the editor); each releases its player the same way.
 */
class PlayerDisposable(private val player: ExoPlayer, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
