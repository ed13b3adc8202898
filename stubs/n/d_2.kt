// Stands for the shrunk value getter d() and animateTo (c) of Compose animation's Animatable; Kotlin users import n.d.
package n

import androidx.compose.animation.core.Animatable

/** value. */
fun Animatable<*, *>.d(): Any? = value

/** animateTo(targetValue, animationSpec); the shrunk callers hand the spec over untyped. */
@Suppress("UNCHECKED_CAST")
suspend fun Animatable<Float, *>.c(targetValue: Float, animationSpec: androidx.compose.animation.core.AnimationSpec<*>) =
    animateTo(targetValue, animationSpec as androidx.compose.animation.core.AnimationSpec<Float>)
