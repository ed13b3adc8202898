package app.ui.colors

import androidx.compose.ui.graphics.Color

/**
 * The two ends of the accent gradient the animated tick is stroked and lit with (IconDrawer), as
 * packed colour values: the deep accent blue of light theme into the lighter one of dark theme.
 */
object AccentColors {
    @JvmField
    val start: Long = Color(0xFF2F6FEB).value.toLong()

    @JvmField
    val end: Long = Color(0xFF6EA0FF).value.toLong()
}
