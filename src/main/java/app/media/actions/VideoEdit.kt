package app.media.actions

import android.net.Uri
import androidx.media3.common.Effect
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaItem.ClippingConfiguration
import androidx.media3.effect.Crop
import androidx.media3.effect.ScaleAndRotateTransformation
import androidx.media3.effect.SpeedChangeEffect

/**
 * Trim, speed, rotation, flip, crop and mute settings for a video edit operation.
 */
data class VideoEdit(
    val startMs: Long,
    val endMs: Long,
    val speed: Float,
    val rotation: Int,
    val flip: Boolean,
    val crop: FloatArray,
    val mute: Boolean,
) {

    /**
     * crop holds fractions as [left, top, right, bottom]. The full frame is 0, 0, 1, 1, and the
     * 0.001 margins absorb float error.
     */
    val hasCrop: Boolean
        get() = crop[0] > 0.001f || crop[1] > 0.001f ||
                crop[2] < 0.999f || crop[3] < 0.999f

    fun toMediaItem(
        uri: Uri,
        durationMs: Long,
    ) = run {
        val clippingConfiguration = ClippingConfiguration.Builder().apply {
            setStartPositionMs(startMs)

            // The end is the smaller of endMs and startMs + durationMs when both are positive. If
            // no positive end results, none is set and the clip runs to the end of the media.
            val effectiveEnd = if (durationMs > 0L && endMs > 0L) {
                minOf(endMs, startMs + durationMs)
            } else if (durationMs > 0L) {
                startMs + durationMs
            } else {
                endMs
            }

            if (effectiveEnd > 0L) {
                setEndPositionMs(effectiveEnd)
            }
        }.build()

        MediaItem.Builder()
            .setUri(uri)
            .setClippingConfiguration(clippingConfiguration)
            .build()
    }

    fun computeOutputSize(
        srcWidth: Int,
        srcHeight: Int,
        longEdge: Int,
    ): Pair<Int, Int> {
        // A rotation of 90 or 270, including negative values, swaps width and height before
        // cropping.
        val isRotated = rotation % 180 != 0
        val rawWidth = if (isRotated) srcHeight else srcWidth
        val rawHeight = if (isRotated) srcWidth else srcHeight

        val cropW = (rawWidth * (crop[2] - crop[0])).coerceAtLeast(2f)
        val cropH = (rawHeight * (crop[3] - crop[1])).coerceAtLeast(2f)
        // This scales down so the shorter cropped side is at most longEdge, and never scales up.
        // For example, 1920x1080 with longEdge 720 gives 1280x720.
        val scale = minOf(
            1f,
            longEdge / minOf(cropW, cropH)
        )
        // Each side is rounded down to an even number, with a minimum of 2.
        val outW = maxOf(2, (cropW * scale).toInt() / 2 * 2)
        val outH = maxOf(2, (cropH * scale).toInt() / 2 * 2)
        return outW to outH
    }

    fun buildVideoEffects(): List<Effect> = buildList {
        if (speed != 1.0f) {
            add(SpeedChangeEffect(speed))
        }

        if (flip) {
            add(ScaleAndRotateTransformation.Builder().setScale(-1f, 1f).build())
        }

        val normalizedRotation = rotation % 360
        if (normalizedRotation != 0) {
            // Turns the rotation into the opposite direction. For example, 90 becomes 270, and -90
            // becomes 90.
            val mediaTransformerAngle = ((360 - normalizedRotation) % 360f).let {
                if (it < 0f) it + 360f else it
            }

            add(ScaleAndRotateTransformation.Builder().setRotationDegrees(mediaTransformerAngle).build())
        }

        if (hasCrop) {
            // Fractions with y pointing down are mapped to -1..1 coordinates ordered left, right,
            // bottom, top, with y pointing up. For example, top 0.25 becomes 0.5.
            add(
                Crop(
                    crop[0] * 2f - 1f,
                    crop[2] * 2f - 1f,
                    1f - crop[3] * 2f,
                    1f - crop[1] * 2f,
                )
            )
        }
    }
}
