// Stands for the shrunk name of Compose's GraphicsLayerScope (ReusableGraphicsLayerScope), with its shrunk setters; Kotlin users import g0.*.
package g0

import androidx.compose.ui.graphics.GraphicsLayerScope

typealias S_2 = GraphicsLayerScope

/** alpha = value. */
fun GraphicsLayerScope.a(value: Float) {
    alpha = value
}
