package media

import android.content.Context
import app.chat.ui.ImageSaver
import app.drawing.LocaleStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves the photo at [url] to the gallery (off the main thread); the outcome as a toast shows it. */
suspend fun savePhotoToGallery(context: Context, url: String): String? {
    val ok = withContext(Dispatchers.IO, ImageSaver(context, url))
    return LocaleStrings.translate(if (ok) "Сохранено в галерею" else "Не удалось сохранить")
}
