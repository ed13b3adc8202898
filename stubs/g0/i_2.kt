// Stands for the shrunk path operations of Compose's AndroidPath; Kotlin users import them (import g0.f etc.).
package g0

import androidx.compose.ui.graphics.AndroidPath

/** close(). */
fun AndroidPath.c() = close()

/** lineTo(x, y). */
fun AndroidPath.f(x: Float, y: Float) = lineTo(x, y)

/** moveTo(x, y). */
fun AndroidPath.g(x: Float, y: Float) = moveTo(x, y)

/** quadraticTo(x1, y1, x2, y2). */
fun AndroidPath.i(x1: Float, y1: Float, x2: Float, y2: Float) = quadraticTo(x1, y1, x2, y2)
