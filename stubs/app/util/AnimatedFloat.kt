// Stands for the value of Compose animation's Animatable<Float, AnimationVector1D> under an invented name: currentValue().
package app.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** value. */
fun Animatable<Float, AnimationVector1D>.currentValue(): Any = value
