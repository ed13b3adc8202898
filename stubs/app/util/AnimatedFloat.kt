// Stands for Compose animation's Animatable<Float, AnimationVector1D> under an invented name; currentValue() is its value.
package app.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

typealias AnimatedFloat = Animatable<Float, AnimationVector1D>

/** value. */
fun AnimatedFloat.currentValue(): Any = value
