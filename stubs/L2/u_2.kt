// Stands for the shrunk name of Media3's EditedMediaItem, made by its constructor (mediaItem, removeAudio, removeVideo, durationUs, frameRate, effects); hands on to EditedMediaItem.Builder (unset duration C.TIME_UNSET and frame rate C.RATE_UNSET_INT keep the builder's own).
package L2

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects

fun u_2(
    mediaItem: MediaItem, removeAudio: Boolean, removeVideo: Boolean, durationUs: Long, frameRate: Int,
    effects: Effects,
): EditedMediaItem = EditedMediaItem.Builder(mediaItem).apply {
    setRemoveAudio(removeAudio)
    setRemoveVideo(removeVideo)
    if (durationUs != C.TIME_UNSET) setDurationUs(durationUs)
    if (frameRate != C.RATE_UNSET_INT) setFrameRate(frameRate)
    setEffects(effects)
}.build()
