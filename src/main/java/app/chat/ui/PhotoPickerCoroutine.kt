/*
 * Creates one ref object and shares it among RefCallback, DragCallback (which also gets onPicked
 * and the scope) and RefUpdateAction. It then passes all of them, with q.H.o, to q.M_2.d on the
 * PointerInputScope.
 */
package app.chat.ui

import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.common.RefCallback
import app.ui.gesture.DragCallback

class PhotoPickerCoroutine(
    val onPicked: () -> Unit
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(
        p1: PointerInputScope
    ) {
        // Shared between the gesture callbacks
        val ref = kotlin.jvm.internal.t_2()
        val refCallback = RefCallback(14, ref)
        val dragCallback = DragCallback(ref, p1, onPicked, 5)
        val refUpdate = RefUpdateAction(1, ref)
        q.M_2.d(p1, refCallback, dragCallback, q.H.o, refUpdate)
    }
}
