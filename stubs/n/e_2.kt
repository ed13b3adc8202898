// Stands for the shrunk names of Compose animation core: tween (r, with its $default mask), Animatable(Float) (a), the suspend animate (e) and spring (q, with its $default mask).
package n

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

object e_2 {
    /** tween(durationMillis, delayMillis, easing); mask bit 1: default duration, 2: default delay, 4: default easing. */
    @JvmStatic
    fun r(durationMillis: Int = 300, delayMillis: Int = 0, easing: Easing? = null, mask: Int = 0): TweenSpec<Any?> =
        tween(
            if (mask and 1 != 0) 300 else durationMillis,
            if (mask and 2 != 0) 0 else delayMillis,
            if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
        )

    /** Animatable(initialValue). */
    @JvmStatic
    fun a(initialValue: Float): Animatable<Float, AnimationVector1D> = Animatable(initialValue)

    /** animate(initialValue = from, targetValue = to, animationSpec, block = content(value, velocity)). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun e(from: Float, to: Float, animationSpec: AnimationSpec<*>, content: (Float, Float) -> Unit) =
        animate(from, to, 0f, animationSpec as AnimationSpec<Float>, content)

    /** spring(dampingRatio, stiffness, visibilityThreshold); mask bit 1: default damping, 2: default stiffness, 4: no threshold. */
    @JvmStatic
    fun q(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int): SpringSpec<Float> =
        spring(
            if (mask and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
            if (mask and 2 != 0) Spring.StiffnessMedium else stiffness,
            if (mask and 4 != 0) null else visibilityThreshold as Float?,
        )
}
