// Stands for the shrunk name of Compose's outlined Updater.set body; v(value, composer, value, setter) remembers value and applies setter to the current node.
package X

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

object w_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun v(value: Int, composer: Composer, key: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(value)
        composer.apply(key, setter as Any.(Int) -> Unit)
    }

    /** The end of DrawScope.withTransform: canvas.restore(), then the saved size (packed) back on the context. */
    @JvmStatic
    fun z(context: DrawContext, size: Long) {
        context.canvas.restore()
        context.size = Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
    }
}
