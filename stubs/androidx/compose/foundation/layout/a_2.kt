// Stands for the shrunk name of Compose foundation's PaddingKt (j padding(all), k padding(horizontal, vertical), l the same with its $default mask, n padding(start, top, end, bottom) with its mask), paddings in dp as Float.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    /** modifier.padding(start, top, end, bottom); bits 0..3 of [mask] take each one's default (0). */
    @JvmStatic
    fun n(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = modifier.padding(
        start = if (mask and 1 != 0) 0.dp else start.dp,
        top = if (mask and 2 != 0) 0.dp else top.dp,
        end = if (mask and 4 != 0) 0.dp else end.dp,
        bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
    )

    /** modifier.padding(all.dp). */
    @JvmStatic
    fun j(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** modifier.padding(horizontal.dp, vertical.dp). */
    @JvmStatic
    fun k(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** modifier.padding(horizontal, vertical); bit 0 of [mask] takes horizontal's default (0), bit 1 vertical's. */
    @JvmStatic
    fun l(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = modifier.padding(
        horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp,
        vertical = if (mask and 2 != 0) 0.dp else vertical.dp,
    )
}
