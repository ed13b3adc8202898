/*
 * Builds an outgoing item on the IO dispatcher with buildOutgoingCoroutine. It then either reports
 * a translated error through onError or adds the item to the controller's outbox.
 */
package app.chat.ui

import android.content.Context
import android.net.Uri
import app.drawing.LocaleStrings
import app.media.actions.VideoEdit
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun openOutgoingFile(
    onError: (String) -> Unit,
    chatController: ChatViewModel,
    file: File,
    context: Context,
    label: String,
    replyTo: UiMessage,
    repository: VideoEdit,
    uri: Uri,
    mode: Int,
) {
    val built = withContext(Dispatchers.IO) {
        buildOutgoingCoroutine(file, chatController, context, label, replyTo, repository, uri, mode)
    }
    // A null result ends here, so nothing reaches the outbox.
    if (built == null) {
        onError(LocaleStrings.translate("Не удалось открыть"))
        return
    }
    chatController.outbox.add(built)
}
