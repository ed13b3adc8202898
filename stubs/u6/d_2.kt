// Stands for the shrunk name of Compose's TextUnit helpers; p(n) is n.sp, packed as Compose packs a TextUnit (unit type in the high bits, the float's bits low).
package u6

import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    /** n.sp, packed. */
    @JvmStatic
    fun p(n: Int): Long = packTextUnit(SP, n.toFloat())

    // Also a material-icons piece: g, the cache the inlined Outlined.CheckCircle builder fills.

    /** The Outlined.CheckCircle vector, once built. */
    @JvmField
    var g: ImageVector? = null
}

internal const val SP = 0x1_0000_0000L
internal const val EM = 0x2_0000_0000L

internal fun packTextUnit(type: Long, value: Float): Long = type or (value.toRawBits().toLong() and 0xFFFFFFFFL)
