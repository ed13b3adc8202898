// Stands for Compose foundation's Spacer(modifier) under an invented holder; hands on to t.e_2.b.
package app.util

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object SpacerLayout {
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = t.e_2.b(composer, modifier)
}
