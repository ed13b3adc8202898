// Stands for the shrunk name of Compose animation's CubicBezierEasing(a, b, c, d); the shrunk callers leave the last control value, 1, out.
package n

import androidx.compose.animation.core.CubicBezierEasing

fun w_2(a: Float, b: Float, c: Float, d: Float = 1f): CubicBezierEasing = CubicBezierEasing(a, b, c, d)
