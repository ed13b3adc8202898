// Stands for the shrunk members of Compose's ImageBitmap (AndroidImageBitmap): its field a is the Android Bitmap it wraps, g_2(bitmap) wraps one.
package g0

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** The wrapped Android Bitmap (asAndroidBitmap()). */
val ImageBitmap.a: Bitmap get() = asAndroidBitmap()

/** AndroidImageBitmap(bitmap): bitmap.asImageBitmap(). */
fun g_2(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
