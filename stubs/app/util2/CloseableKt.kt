// Stands for Compose ui-unit's TextUnitKt under an invented holder: sp(Int), packed as the compiled Text calls take it.
package app.util2

object CloseableKt {
    /** value.sp, as its packed Long (unit type 1 = sp in bits 32..39, the float's bits low). */
    @JvmStatic
    fun sp(value: Int): Long = 0x1_0000_0000L or (value.toFloat().toRawBits().toLong() and 0xFFFF_FFFFL)
}
