// Stands for the shrunk name of Compose's ImageBitmap (AndroidImageBitmap); its field a is the Android Bitmap it wraps.
package g0

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap

typealias g_2 = ImageBitmap

/** The wrapped Android Bitmap (asAndroidBitmap()). */
val ImageBitmap.a: Bitmap get() = asAndroidBitmap()

/** AndroidImageBitmap(bitmap): bitmap.asImageBitmap(). */
fun g_2(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
