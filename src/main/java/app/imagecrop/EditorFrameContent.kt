/*
 * Shows a spinner until the frame size is known, then holds VideoFrameLayer in an AspectFitBox
 * sized to the frame as it is displayed.
 */
package app.imagecrop

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.media3.exoplayer.ExoPlayer
import theme.Accent

@Composable
fun BoxScope.EditorFrameContent(
    videoSize: MutableState<Pair<Int, Int>>,
    rotation: MutableIntState,
    player: ExoPlayer,
    keepAspect: Boolean,
    flip: MutableState<Boolean>,
    cropOn: MutableState<Boolean>,
    cropRect: MutableState<FloatArray>,
) {
    val (width, height) = videoSize.value
    if (width == 0) {
        // The size is unknown until the player reports it
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = Accent)
    } else {
        // Quarter turns swap the frame's sides
        val rotated = rotation.intValue % 180 != 0
        // A 1920 by 1080 frame at rotation 90 or 270 is fitted as 1080 by 1920, and negative
        // quarter turns also leave a nonzero remainder, so they count as rotated too.
        AspectFitBox(
            if (rotated) height.toFloat() else width.toFloat(),
            if (rotated) width.toFloat() else height.toFloat(),
        ) {
            VideoFrameLayer(player, rotated, keepAspect, rotation, flip, cropOn, cropRect)
        }
    }
}
