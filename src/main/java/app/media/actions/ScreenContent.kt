package app.media.actions

/** Receives an export's progress, 0..1. */
class ScreenContent(private val report: (Float) -> Unit) {
    fun onProgress(value: Float) = report(value)
}

/**
 * The video bitrate in bits per second for a short side of this many pixels (0 = no limit):
 * 1.2 Mbit/s up to 480, 2.5 up to 720, 5 up to 1080, 8 above.
 */
fun Int.toBitrate(): Int = when {
    this in 1..480 -> 1_200_000
    this in 1..720 -> 2_500_000
    this in 1..1080 -> 5_000_000
    else -> 8_000_000
}
