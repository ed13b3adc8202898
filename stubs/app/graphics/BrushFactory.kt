// Stands for Compose's Color constants under an invented holder, packed as Long; black is Color.Black.
package app.graphics

import androidx.compose.ui.graphics.Color

object BrushFactory {
    /** Color.Black, packed. */
    @JvmField
    val black: Long = Color.Black.value.toLong()

    /** color.copy(alpha = alpha), packed. */
    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** Color.Unspecified, packed: the colour a compiled call passes for "its default". */
    @JvmField
    val defaultColor: Long = Color.Unspecified.value.toLong()
}
