/*
 * Builds per-case objects for one player. Cases 0, 2 and 5 return a PlayerDisposable tagged 0, 1
 * or 2. Every other case creates a TextureView from the Context argument and makes it the player's
 * video output.
 */
package app.chat.ui

import android.content.Context
import android.view.TextureView
import androidx.media3.exoplayer.ExoPlayer

class ViewFactory(
    @JvmField val target: ExoPlayer,
    @JvmField val caseIndex: Int,
) : M5.c_2 {
    override fun b(p0: Any?): Any = when (caseIndex) {
        0 -> PlayerDisposable(target, 0)

        // p0 must be a Context in the TextureView cases; the PlayerDisposable cases ignore it.
        1 -> TextureView(p0 as Context).also { (target as ExoPlayer).setVideoTextureView(it) }

        2 -> PlayerDisposable(target, 1)

        3 -> TextureView(p0 as Context).also { (target as ExoPlayer).setVideoTextureView(it) }

        4 -> TextureView(p0 as Context).also { (target as ExoPlayer).setVideoTextureView(it) }

        5 -> PlayerDisposable(target, 2)

        else -> TextureView(p0 as Context).also { (target as ExoPlayer).setVideoTextureView(it) }
    }
}
