// Stands for material3's Icon(imageVector, contentDescription, modifier, tint) under an invented holder, in its compiled form.
package app.util

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

object IconComponent {
    private class IconCall(val image: ImageVector, val description: String?, val modifier: Modifier, val tint: Color?)

    private val icon_: @Composable (IconCall) -> Unit = { c -> Icon(c.image, c.description, c.modifier, c.tint ?: LocalContentColor.current) }

    /** A set bit 3 of [default] takes the default tint. */
    @JvmStatic
    fun icon(image: ImageVector, description: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, default: Int) {
        val call = IconCall(image, description, modifier ?: Modifier, if (default and 8 == 0) tint else null)
        K.composable<(IconCall, Composer, Int) -> Unit>(icon_).invoke(call, composer, 0)
    }
}
