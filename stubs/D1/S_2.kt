// Stands for the shrunk name of Media3's Player.Listener, with the shrunk names of the callbacks the app overrides (B onIsPlayingChanged, h onRenderedFirstFrame, p onPlaybackStateChanged, v onVideoSizeChanged).
package D1

import androidx.media3.common.Player
import androidx.media3.common.VideoSize

interface S_2 : Player.Listener {
    /** onIsPlayingChanged(isPlaying). */
    fun B(isPlaying: Boolean) {}

    /** onRenderedFirstFrame(). */
    fun h() {}

    /** onPlaybackStateChanged(playbackState). */
    fun p(playbackState: Int) {}

    /** onVideoSizeChanged(videoSize). */
    fun v(videoSize: VideoSize) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) = B(isPlaying)

    override fun onRenderedFirstFrame() = h()

    override fun onPlaybackStateChanged(playbackState: Int) = p(playbackState)

    override fun onVideoSizeChanged(videoSize: VideoSize) = v(videoSize)
}
