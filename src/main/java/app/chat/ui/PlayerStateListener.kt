/*
 * Forwards four callbacks into Compose state holders: muted, an ended flag that is only ever set
 * to true, playing (true only for state 2), and an aspect ratio.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.media3.common.VideoSize

private class PlayerStateListener(
    val mutedState: MutableState<Boolean>,
    val playingState: MutableState<Boolean>,
    val endedState: MutableState<Boolean>,
    val aspectRatio: N.e0_2,
) : D1.S_2 {
    override fun B(muted: Boolean) { mutedState.value = muted }
    override fun h() { endedState.value = true }
    override fun p(state: Int) { playingState.value = state == 2 }
    override fun v(size: VideoSize) {
        // Zero sizes are skipped so a zero height never yields an infinite or NaN ratio; e.g.
        // 1920x1080 at pixel ratio 1 passes about 1.78.
        if (size.width > 0 && size.height > 0)
            aspectRatio.k(size.width * size.pixelWidthHeightRatio / size.height)
    }
}
