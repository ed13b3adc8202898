// Stands for the shrunk name of Compose's TextUnit helpers; p(n) is n.sp, packed as Compose packs a TextUnit (unit type in the high bits, the float's bits low).
package u6

object d_2 {
    /** n.sp, packed. */
    @JvmStatic
    fun p(n: Int): Long = packTextUnit(SP, n.toFloat())
}

internal const val SP = 0x1_0000_0000L
internal const val EM = 0x2_0000_0000L

internal fun packTextUnit(type: Long, value: Float): Long = type or (value.toRawBits().toLong() and 0xFFFFFFFFL)
