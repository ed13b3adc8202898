// Stands for Compose UI's materializeModifier under an invented holder; hands on to Z.a_2.
package app.util

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = Z.a_2.d(composer, modifier)
}
