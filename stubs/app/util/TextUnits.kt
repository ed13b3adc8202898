// Stands for Compose UI's Int.sp, packed as the Long the compiled calls pass (unit type sp in bits 32..39, the float's bits low).
package app.util

object TextUnits {
    @JvmStatic fun sp(value: Int): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
}
