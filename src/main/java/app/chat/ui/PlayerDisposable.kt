package app.chat.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

/**
 * What a video player's DisposableEffect leaves behind: when the composable that owns [player]
 * leaves, the player is released. [kind] (0, 1, 2) tells the owners apart; each releases its
 * player the same way, as the video card and viewer do.
 */
class PlayerDisposable(private val player: ExoPlayer, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
