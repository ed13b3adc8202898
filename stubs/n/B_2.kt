// Stands for the shrunk name of Compose animation's EasingKt; a is FastOutSlowInEasing.
package n

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

object B_2 {
    @JvmField val a: Easing = FastOutSlowInEasing
}
