// Stands for the shrunk name of Media3's VideoEncoderSettings, made by its constructor (bitrate, bitrateMode, profile, level, iFrameIntervalSeconds, operatingRate, priority; -1 = unset); hands on to VideoEncoderSettings.Builder.
package L2

import androidx.media3.transformer.VideoEncoderSettings

class p0_2(
    bitrate: Int, bitrateMode: Int, profile: Int, level: Int, iFrameIntervalSeconds: Float,
    operatingRate: Int, priority: Int,
) {
    /** The VideoEncoderSettings this stands for. */
    val settings: VideoEncoderSettings = VideoEncoderSettings.Builder().apply {
        if (bitrate != -1) setBitrate(bitrate)
        if (bitrateMode != -1) setBitrateMode(bitrateMode)
        if (profile != -1 && level != -1) setEncodingProfileLevel(profile, level)
        setiFrameIntervalSeconds(iFrameIntervalSeconds)
        if (operatingRate != -1 || priority != -1) setEncoderPerformanceParameters(operatingRate, priority)
    }.build()
}
