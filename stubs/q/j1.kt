// Stands for the shrunk name of Compose foundation's TapGestureDetectorKt; c is awaitFirstDown$default (requireUnconsumed true, pass Main) called in compiled form.
package q

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

object j1 {
    private val firstDown: suspend AwaitPointerEventScope.() -> Any? = { awaitFirstDown() }

    /** awaitFirstDown() with its defaults (mask 3), the caller's continuation passed by hand. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun c(scope: AwaitPointerEventScope, continuation: Any?, mask: Int): Any? =
        (firstDown as (Any?, Any?) -> Any?)(scope, continuation)
}
