// Stands for a shrunk merged static holder; Q is Compose's lerp(Offset, Offset, fraction) (offsets packed).
package c1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    /** lerp(start, stop, fraction), packed as Compose packs an Offset (x's float bits high, y's low). */
    @JvmStatic
    fun Q(start: Long, stop: Long, fraction: Float): Long = lerp(unpack(start), unpack(stop), fraction).let {
        (it.x.toRawBits().toLong() shl 32) or (it.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    private fun unpack(packed: Long) = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

    // Also a material-icons cache: g is the one the inlined Outlined.Download builder fills.

    /** The Outlined.Download vector, once built. */
    @JvmField
    var g: ImageVector? = null
}
