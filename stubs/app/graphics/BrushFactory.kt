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

    /** Color.White, packed: the metadata colour over photos and videos. */
    @JvmField
    val defaultColor: Long = Color.White.value.toLong()
}
