package picker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** The system media picker for one photo, or one photo or video unless [imagesOnly]; launched with Unit. */
class PickMediaContract(private val imagesOnly: Boolean) : ActivityResultContract<Unit, Uri?>() {
    private val picker = ActivityResultContracts.PickVisualMedia()

    override fun createIntent(context: Context, input: Unit): Intent = picker.createIntent(
        context,
        PickVisualMediaRequest(if (imagesOnly) ActivityResultContracts.PickVisualMedia.ImageOnly else ActivityResultContracts.PickVisualMedia.ImageAndVideo),
    )

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = picker.parseResult(resultCode, intent)

    // Equal contracts are one registration for rememberLauncherForActivityResult.
    override fun equals(other: Any?): Boolean = other is PickMediaContract && other.imagesOnly == imagesOnly

    override fun hashCode(): Int = imagesOnly.hashCode()
}
