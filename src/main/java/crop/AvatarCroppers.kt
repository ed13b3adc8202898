package crop

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

// The avatar croppers are the crop editor's (issue 8), which is not in the build yet. Until it
// joins, a picked photo or video is let go (onCancel) and nothing is uploaded.

/** Crops the picked photo [uri] to the square avatar; [onDone] gets the JPEG, [onCancel] when let go. */
@Composable
fun ImageAvatarCropper(uri: Uri, circle: Boolean, onDone: (ByteArray) -> Unit, onCancel: () -> Unit) {
    LaunchedEffect(uri) { onCancel() }
}

/** Trims and crops the picked video [uri] to a square clip of at most [maxDurationMs]. */
@Composable
fun VideoAvatarCropper(uri: Uri, circle: Boolean, maxDurationMs: Long, onDone: (ByteArray) -> Unit, onCancel: () -> Unit) {
    LaunchedEffect(uri) { onCancel() }
}
