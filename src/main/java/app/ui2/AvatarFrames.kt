package app.ui2

/**
 * A video avatar's files: the transcoded video, its first frame as a JPEG, and the GIF made from
 * its first seconds (null when that failed).
 */
data class AvatarFrames(
    val videoPath: String,
    val photoPath: String,
    val gifPath: String?
)
