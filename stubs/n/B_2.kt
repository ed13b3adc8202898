// Stands for the shrunk name of Compose animation's EasingKt; a is FastOutSlowInEasing, c FastOutLinearInEasing, d LinearEasing (its letters follow the declaration order).
package n

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing

object B_2 {
    @JvmField val a: Easing = FastOutSlowInEasing
    @JvmField val c: Easing = FastOutLinearInEasing
    @JvmField val d: Easing = LinearEasing
}
