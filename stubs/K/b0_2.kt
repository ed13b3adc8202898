// Stands for the shrunk name of material3's Icon(ImageVector, ...), called in its compiled form: tint packed as Long, composer, changed bits and the $default mask last.
package K

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object b0_2 {
    /**
     * Icon(imageVector, contentDescription, modifier, tint). Bit 2 of [default] takes modifier's
     * default, bit 3 tint's (LocalContentColor.current).
     */
    @JvmStatic
    fun a(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) {
        val call = IconCall(
            imageVector, contentDescription,
            if (default and 4 != 0) Modifier else modifier ?: Modifier,
            if (default and 8 != 0) null else color(tint),
        )
        composable<(IconCall, Composer, Int) -> Unit>(icon).invoke(call, composer, 0)
    }

    /** The same, for Kotlin callers that hold the tint as a Color. */
    @JvmStatic
    @JvmName("aColor")
    fun a(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color,
        composer: Composer, changed: Int, default: Int,
    ) = a(imageVector, contentDescription, modifier, tint.value.toLong(), composer, changed, default)
}

/** One Icon call; a null tint is the current LocalContentColor. */
private data class IconCall(val imageVector: ImageVector, val contentDescription: String?, val modifier: Modifier, val tint: Color?)

private val icon: @Composable (IconCall) -> Unit = { c ->
    Icon(c.imageVector, c.contentDescription, c.modifier, c.tint ?: LocalContentColor.current)
}
