// Stands for the shrunk member a(pass, continuation) of Compose's AwaitPointerEventScope: its awaitPointerEvent(pass) called in compiled form.
package s0

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

private val awaitEvent: suspend AwaitPointerEventScope.(PointerEventPass) -> Any? = { pass -> awaitPointerEvent(pass) }

/** awaitPointerEvent(pass), with the caller's continuation passed by hand (COROUTINE_SUSPENDED or the PointerEvent). */
@Suppress("UNCHECKED_CAST")
fun AwaitPointerEventScope.a(pass: PointerEventPass, continuation: Any?): Any? =
    (awaitEvent as (Any?, Any?, Any?) -> Any?)(this, pass, continuation)
