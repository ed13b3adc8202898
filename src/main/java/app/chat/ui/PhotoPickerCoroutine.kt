package app.chat.ui

import app.ui.common.RefCallback
import app.ui.gesture.DragCallback

/**
 * onPicked goes only to DragCallback; the other two callbacks receive just ref.
 */
class PhotoPickerCoroutine(
    val onPicked: () -> Unit
) : suspend (s0.C_2) -> Unit {

    override suspend fun invoke(
        p1: s0.C_2
    ) {
        // Shared between the gesture callbacks
        val ref = kotlin.jvm.internal.t_2()
        val refCallback = RefCallback(14, ref)
        val dragCallback = DragCallback(ref, p1, onPicked, 5)
        val refUpdate = RefUpdateAction(1, ref)
        q.M_2.d(p1, refCallback, dragCallback, q.H.o, refUpdate)
    }
}
