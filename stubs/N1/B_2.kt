// Stands for the shrunk members of Media3's ExoPlayerImpl (package-private, so they are put on the ExoPlayer interface): s (getCurrentPosition) and M (setVideoTextureView); Kotlin users import them (import N1.*).
package N1

import android.view.TextureView
import androidx.media3.exoplayer.ExoPlayer

/** getCurrentPosition(). */
fun ExoPlayer.s(): Long = currentPosition

/** setVideoTextureView(textureView). */
fun ExoPlayer.M(textureView: TextureView?) = setVideoTextureView(textureView)
