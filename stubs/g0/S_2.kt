// Stands for the shrunk property setters of Compose's GraphicsLayerScope; Kotlin users import them (import g0.a etc.).
package g0

import androidx.compose.ui.graphics.GraphicsLayerScope

/** alpha = value. */
fun GraphicsLayerScope.a(value: Float) {
    alpha = value
}

/** rotationZ = value. */
fun GraphicsLayerScope.g(value: Float) {
    rotationZ = value
}

/** scaleX = value. */
fun GraphicsLayerScope.h(value: Float) {
    scaleX = value
}

/** scaleY = value. */
fun GraphicsLayerScope.i(value: Float) {
    scaleY = value
}

/** translationY = value. */
fun GraphicsLayerScope.u(value: Float) {
    translationY = value
}

/** translationX = value. */
fun GraphicsLayerScope.q(value: Float) {
    translationX = value
}

/** transformOrigin = TransformOrigin(packed) (pivot x's float bits high, y's low). */
fun GraphicsLayerScope.p(packed: Long) {
    transformOrigin = androidx.compose.ui.graphics.TransformOrigin(
        Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()),
    )
}

/** The scaleX field, as the shrunk code reads it. */
val GraphicsLayerScope.l: Float get() = scaleX
