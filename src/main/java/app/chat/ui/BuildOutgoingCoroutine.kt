/*
 * Builds the outgoing message for a send. A file is sent as a photo, while a video attachment has
 * its edit settings packed into the Outgoing. The result is null when neither case applies or the
 * video builder returns null.
 */
package app.chat.ui

import android.content.Context
import android.net.Uri
import com.fenterio.app.data.send.Outgoing
import java.io.File
import app.media.actions.VideoEdit

suspend fun buildOutgoingCoroutine(
    file: File?,
    viewModel: ChatViewModel,
    context: Context,
    text: String,
    message: UiMsg?,
    attachment: VideoEdit?,
    uri: Uri?,
    flags: Int
): Outgoing? {
    if (file != null) {
        val fileUri = Uri.fromFile(file)
        return ChatViewModel.buildPhotoOutgoing(viewModel, context, fileUri, text, message)
    }
    if (attachment != null) {
        // When attachment is set, uri must be non-null or the !! throws.
        val outgoing1 = ChatViewModel.buildVideoOutgoing(viewModel, context, uri!!, text, message)
        if (outgoing1 != null) {
            // Edit settings serialized as a comma-separated list
            val os = arrayOfNulls<Any>(10)
            os[0] = attachment.startMs
            os[1] = attachment.endMs
            os[2] = attachment.speed
            os[3] = attachment.rotation
            os[4] = if (attachment.flip) 1 else 0
            val f = attachment.crop
            os[5] = f[0]
            os[6] = f[1]
            os[7] = f[2]
            os[8] = f[3]
            os[9] = if (attachment.mute) 1 else 0
            // The ten values are joined in a fixed order: start, end, speed, rotation, flip as 1
            // or 0, four crop entries, and mute as 1 or 0. The flags value is stored as longEdge.
            return outgoing1.copy(
                compress = true,
                edits = listOf(*os).joinToString(","),
                longEdge = flags
            )
        }
    }
    return null
}
