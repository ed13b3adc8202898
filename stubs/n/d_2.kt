// Stands for the shrunk name of Compose animation's Animatable, with its shrunk value getter d(); Kotlin users import n.d.
package n

import androidx.compose.animation.core.Animatable

typealias d_2<T, V> = Animatable<T, V>

/** value. */
fun Animatable<*, *>.d(): Any? = value

/** animateTo(targetValue, animationSpec). */
@Suppress("UNCHECKED_CAST")
suspend fun <T, V : androidx.compose.animation.core.AnimationVector> Animatable<T, V>.c(targetValue: T, animationSpec: androidx.compose.animation.core.AnimationSpec<*>) {
    animateTo(targetValue, animationSpec as androidx.compose.animation.core.AnimationSpec<T>)
}
