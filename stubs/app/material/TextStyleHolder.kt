// Stands for material3's Icon(ImageVector, ...) under an invented holder, called in its compiled form; hands on to the K.b0_2 adapter.
package app.material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object TextStyleHolder {
    /** Icon(imageVector, contentDescription, modifier, tint) with composer, changed bits and the $default mask. */
    @JvmStatic
    fun Icon(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) = K.b0_2.a(imageVector, contentDescription, modifier, tint, composer, changed, default)
}
