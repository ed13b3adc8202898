// Stands for the shrunk name of Compose's Color class (colors passed as their packed Long value): its constants and copy(alpha).
package g0

import androidx.compose.ui.graphics.Color

// Other files also call g0.u_2(packed) to box a Color and read the constants f and g; those
// belong here as `operator fun invoke(value: Long): Color` and further @JvmField constants.
object u_2 {
    /** Color.Black, packed. */
    @JvmField
    val b: Long = Color.Black.value.toLong()

    /** Color.Transparent, packed. */
    @JvmField
    val f: Long = Color.Transparent.value.toLong()

    /** Color.White, packed. */
    @JvmField
    val c: Long = Color.White.value.toLong()

    /** Color.Unspecified, packed. */
    @JvmField
    val g: Long = Color.Unspecified.value.toLong()

    /** color.copy(alpha = alpha), packed. */
    @JvmStatic
    fun c(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** Color(packed): boxes a packed color value. */
    operator fun invoke(value: Long): Color = Color(value.toULong())

    /** A Color passed as such is already boxed. */
    operator fun invoke(value: Color): Color = value

    /** color.copy(alpha = alpha), for a Color passed as such. */
    @JvmStatic
    fun c(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
}
