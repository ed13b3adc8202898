package app.media.actions

/**
 * The video qualities the editor offers, as the output's short side in pixels (480p, 720p, 1080p);
 * toBitrate gives each its bit rate.
 */
object QualityOptions {
    val heights: List<Int> = listOf(480, 720, 1080)
}
