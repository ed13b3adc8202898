// Stands for the shrunk name of Media3's ExoPlayerImpl (package-private, so the ExoPlayer interface stands in), with its shrunk members s (getCurrentPosition) and M (setVideoTextureView); Kotlin users import them (import N1.*).
package N1

import android.view.TextureView
import androidx.media3.exoplayer.ExoPlayer

typealias B_2 = ExoPlayer

/** getCurrentPosition(). */
fun ExoPlayer.s(): Long = currentPosition

/** setVideoTextureView(textureView). */
fun ExoPlayer.M(textureView: TextureView?) = setVideoTextureView(textureView)
