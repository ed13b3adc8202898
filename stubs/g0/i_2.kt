// Stands for the shrunk name of Compose's AndroidPath, with its shrunk path operations; Kotlin users import them (import g0.f etc.).
package g0

import androidx.compose.ui.graphics.AndroidPath

typealias i_2 = AndroidPath

/** close(). */
fun AndroidPath.c() = close()

/** lineTo(x, y). */
fun AndroidPath.f(x: Float, y: Float) = lineTo(x, y)

/** moveTo(x, y). */
fun AndroidPath.g(x: Float, y: Float) = moveTo(x, y)

/** quadraticTo(x1, y1, x2, y2). */
fun AndroidPath.i(x1: Float, y1: Float, x2: Float, y2: Float) = quadraticTo(x1, y1, x2, y2)
