/*
 * Uploads the avatar video together with a still image, preferring the GIF over the JPEG. It first
 * tries a single uploadBytes call with the video and falls back to separate image and video
 * uploads only if that call fails.
 */
package app.ui2

import app.startup.AppContainer
import java.io.File

suspend fun uploadAvatar(frames: AvatarFrames, container: AppContainer, sessionKey: String) {
    val api = container.api
    val gifBytes = frames.gifPath?.let { runCatching { File(it).readBytes() }.getOrNull() }
    val jpegBytes = if (gifBytes == null) {
        runCatching { File(frames.photoPath).readBytes() }.getOrNull()
    } else {
        null
    }
    // Returns with no request when neither image is readable or when the video file cannot be
    // read.
    val preparedBytes = gifBytes ?: jpegBytes ?: return
    val videoMp4Bytes = runCatching { File(frames.videoPath).readBytes() }.getOrNull() ?: return
    val uploadAvatarResult = api.uploadBytes(sessionKey, videoMp4Bytes)
    if (uploadAvatarResult.isSuccess) {
        return
    }
    // On failure, upload the image first and the video only if that succeeded
    val mimeType = if (gifBytes != null) "image/gif" else "image/jpeg"
    api.uploadAvatar(sessionKey, mimeType, preparedBytes).getOrElse { return }
    api.uploadAvatarVideo(sessionKey, videoMp4Bytes)
}
