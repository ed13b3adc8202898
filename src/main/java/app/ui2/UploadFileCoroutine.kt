/*
 * Reads the file and uploads it as image/jpeg; unreadable files are skipped silently and the
 * result is ignored.
 */
package app.ui2

import app.startup.AppContainer
import java.io.File

suspend fun uploadFile(path: String, container: AppContainer, sessionKey: String) {
    runCatching { File(path).readBytes() }.getOrNull()?.let { bytes -> container.api.uploadAvatar(sessionKey, "image/jpeg", bytes) }
}
