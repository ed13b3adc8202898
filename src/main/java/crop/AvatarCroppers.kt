package crop

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.imagecrop.imageEditor
import app.imagecrop.pickImage
import app.media.actions.VideoEdit
import app.ui2.saveAvatar
import app.ui2.AvatarFrames
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import app.ui2.ImageUriCallback
import java.io.File

/**
 * Crops the picked photo [uri] to the square avatar in the crop editor (CropScreens.pickImage, a
 * full-screen dialog over the profile);
 * its saved crop goes through ImageUriCallback, and [onDone] gets the cropped JPEG. Closing the
 * editor runs [onCancel].
 */
@Composable
fun ImageAvatarCropper(uri: Uri, circle: Boolean, onDone: (ByteArray) -> Unit, onCancel: () -> Unit) {
    val context = LocalContext.current
    // The photo the editor shows; ImageUriCallback clears it when the crop is saved.
    val editing = remember(uri) { mutableStateOf<Any?>(uri) }
    if (editing.value == null) return
    val onCropped = remember(uri) {
        ImageUriCallback(
            object : M5.e_2 {
                override fun invoke(p1: Any?, p2: Any?): Any? {
                    val bytes = runCatching { context.contentResolver.openInputStream(p1 as Uri)?.use { it.readBytes() } }.getOrNull()
                    if (bytes != null) onDone(bytes) else onCancel()
                    return Unit
                }
            },
            uri,
            editing,
            1,
        )
    }
    // The editor is a screen of its own over the profile.
    Dialog(onDismissRequest = onCancel, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        @Suppress("UNCHECKED_CAST")
        pickImage(uri, true, onDismiss = onCancel, onResult = onCropped as (File?) -> Unit)
    }
}

/**
 * Trims and crops the picked video [uri] in the video editor a chat video opens (imageEditor), with
 * its square frame and at most [maxDurationMs]; its edit goes through ImageUriCallback to saveAvatar
 * (the transcode, its still frame and GIF) and [onDone] gets what it made. A failed save, or closing
 * the editor, runs [onCancel].
 */
@Composable
fun VideoAvatarCropper(uri: Uri, circle: Boolean, maxDurationMs: Long, onDone: (AvatarFrames) -> Unit, onCancel: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The video the editor shows; ImageUriCallback clears it when the edit is done.
    val editing = remember(uri) { mutableStateOf<Any?>(uri) }
    if (editing.value == null) return
    val onEdited = remember(uri) {
        ImageUriCallback(
            object : M5.e_2 {
                override fun invoke(p1: Any?, p2: Any?): Any? {
                    scope.launch {
                        val frames = saveAvatar(context, p1 as Uri, p2 as VideoEdit)
                        if (frames != null) onDone(frames) else onCancel()
                    }
                    return Unit
                }
            },
            uri,
            editing,
            0,
        )
    }
    Dialog(onDismissRequest = onCancel, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        @Suppress("UNCHECKED_CAST")
        imageEditor(uri, compact = circle, maxDurationMs = maxDurationMs, onDismiss = onCancel, onResult = onEdited as (VideoEdit?) -> Unit)
    }
}
