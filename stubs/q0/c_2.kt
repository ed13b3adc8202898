// Stands for a shrunk merged static holder; d is Compose's IntSize(width, height), packed; H is Kotlin's InputStream.readBytes; f is the Filled.VisibilityOff cache.
package q0

import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    /** IntSize(width, height), packed as Compose packs it (width high, height low). */
    @JvmStatic
    fun d(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)

    // Also a material-icons cache: b is the one the inlined AutoMirrored.Outlined.Forward builder fills.

    /** The AutoMirrored.Outlined.Forward vector, once built. */
    @JvmField
    var b: ImageVector? = null

    /** input.readBytes(). */
    @JvmStatic
    fun H(input: java.io.InputStream): ByteArray = input.readBytes()

    /** The Filled.VisibilityOff vector, once built. */
    @JvmField
    var f: androidx.compose.ui.graphics.vector.ImageVector? = null
}
