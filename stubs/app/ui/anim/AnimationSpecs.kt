// Stands for Compose animation's AnimationSpecKt; ofDuration is tween's `$default` form.
package app.ui.anim

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

object AnimationSpecs {
    /** tween$default(durationMillis, delayMillis, easing, mask): a set mask bit (0 duration, 1 delay, 2 easing) takes that parameter's default. */
    @JvmStatic
    fun <T> ofDuration(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<T> = tween(
        durationMillis = if (mask and 1 != 0) 300 else durationMillis,
        delayMillis = if (mask and 2 != 0) 0 else delayMillis,
        easing = if (mask and 4 != 0) FastOutSlowInEasing else easing!!,
    )
}
