// Stands for the shrunk animateTo (c) of Compose animation's Animatable; Kotlin users import n.c.
package n

import androidx.compose.animation.core.Animatable

/** animateTo(targetValue, animationSpec); the shrunk callers hand the spec over untyped. */
@Suppress("UNCHECKED_CAST")
suspend fun Animatable<Float, *>.c(targetValue: Float, animationSpec: androidx.compose.animation.core.AnimationSpec<*>) =
    animateTo(targetValue, animationSpec as androidx.compose.animation.core.AnimationSpec<Float>)
