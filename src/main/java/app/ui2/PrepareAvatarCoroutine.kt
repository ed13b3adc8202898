/*
 * Turns a picked image URI into a square JPEG in the files directory and returns its absolute
 * path. It returns null if any step throws or the image cannot be decoded. Older avatar files are
 * removed first, and the URI is read twice, once for bounds and once for a downsampled decode. The
 * result then goes through rotateByExif, a centre crop, a 640 px cap and quality reduction.
 */
package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.min

suspend fun prepareAvatar(context: Context, uri: Uri): String? {
    return runCatching {
        val filesDir = context.getFilesDir()
        // Old avatars are deleted before decoding, so they are gone even when this call returns
        // null.
        filesDir.listFiles(AvatarFileFilter())?.forEach { file -> file.delete() }
        val outputFile = File(context.getFilesDir(), "avatar_" + System.currentTimeMillis() + ".jpg")
        val sizeOptions = BitmapFactory.Options()
        sizeOptions.inJustDecodeBounds = true
        context.getContentResolver()
            .openInputStream(uri)
            ?.use { input -> BitmapFactory.decodeStream(input, null, sizeOptions) }
        var sampleSize = 1
        // Doubles while the shorter side would still be at least 640 after the next halving. For
        // 4000x3000: 1500 and 750 pass, 375 fails, so sampleSize is 4. Unreadable bounds report -1
        // and leave it at 1.
        while (min(sizeOptions.outWidth, sizeOptions.outHeight) / (sampleSize * 2) >= 640) {
            sampleSize *= 2
        }
        // A fresh stream is needed because the bounds pass consumed the first one.
        val sampled = context.getContentResolver().openInputStream(uri)?.use { input ->
            val decodeOptions = BitmapFactory.Options()
            decodeOptions.inSampleSize = sampleSize
            BitmapFactory.decodeStream(input, null, decodeOptions)
        }
        var bitmap = sampled
        when {
            sampled == null -> null
            else -> {
                bitmap = rotateByExif(context, uri, sampled)
                val side = kotlin.math.min(bitmap.getWidth(), bitmap.getHeight())
                // For a 1000x750 bitmap, side is 750 and the offsets are (125, 0).
                var cropped = Bitmap.createBitmap(
                    bitmap,
                    (bitmap.getWidth() - side) / 2,
                    (bitmap.getHeight() - side) / 2,
                    side,
                    side
                )
                if (side > 640) {
                    cropped = Bitmap.createScaledBitmap(cropped, 640, 640, true)
                }
                // Lower the JPEG quality until the output is below 512000 bytes or the quality floor is reached
                var quality = 90
                var output: ByteArray
                do {
                    val bytes = ByteArrayOutputStream()
                    cropped.compress(Bitmap.CompressFormat.JPEG, quality, bytes)
                    output = bytes.toByteArray()
                    // Qualities tried are 90, 78, 66, 54 and 42; after 42 the loop ends even if
                    // the output is still too large.
                    quality -= 12
                } while (output.size >= 512000 && quality > 30)
                outputFile.writeBytes(output)
                outputFile.absolutePath
            }
        }
    }.getOrNull()
}
