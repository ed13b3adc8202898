// Stands for a shrunk merged holder: foundation's Image(ImageBitmap, ...) in its compiled form (c), and b, the Filled.Devices cache of material-icons.
package u6

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale

object l_2 {
    /**
     * Image(bitmap, contentDescription, modifier, contentScale = contentScale); alignment, alpha,
     * colorFilter and filterQuality keep their defaults. Bit 2 of [default] takes modifier's
     * default, bit 4 contentScale's (Fit).
     */
    @JvmStatic
    fun c(
        bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier?, contentScale: ContentScale?,
        composer: Composer, changed: Int, default: Int,
    ) {
        val call = ImageCall(
            bitmap, contentDescription,
            if (default and 4 != 0) Modifier else modifier ?: Modifier,
            if (default and 16 != 0) ContentScale.Fit else contentScale ?: ContentScale.Fit,
        )
        (image as ComposableLambda).invoke(call, composer, 0)
    }

    /** The Filled.Devices vector, once built. */
    @JvmField
    var b: androidx.compose.ui.graphics.vector.ImageVector? = null
}

/** One Image call. */
private class ImageCall(val bitmap: ImageBitmap, val contentDescription: String?, val modifier: Modifier, val contentScale: ContentScale)

private val image: @Composable (ImageCall) -> Unit = { c ->
    Image(c.bitmap, c.contentDescription, c.modifier, contentScale = c.contentScale)
}
