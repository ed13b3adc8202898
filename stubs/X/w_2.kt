// Stands for the shrunk name of Compose's outlined Updater.set body; v(value, composer, value, setter) remembers value and applies setter to the current node; i(key, composer, node) closes one remembered slot and opens the next; l is Kotlin's String.plus (Intrinsics.stringPlus).
package X

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

object w_2 {
    /** The end of one remembered slot and the start of the next: p(node) (endReplaceGroup for false), startReplaceGroup(key), then rememberedValue(). */
    @JvmStatic
    fun i(key: Int, composer: Composer, node: Boolean): Any? {
        if (node) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** Intrinsics.stringPlus: a + b, null as "null". */
    @JvmStatic
    fun l(a: String?, b: Any?): String = a + b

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
