package crop

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.imagecrop.pickImage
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

// No file of the tree trims and crops the video avatar (the avatar's 8 s): a picked video is let go
// (onCancel) and nothing is uploaded.

/** Trims and crops the picked video [uri] to a square clip of at most [maxDurationMs]. */
@Composable
fun VideoAvatarCropper(uri: Uri, circle: Boolean, maxDurationMs: Long, onDone: (ByteArray) -> Unit, onCancel: () -> Unit) {
    LaunchedEffect(uri) { onCancel() }
}
