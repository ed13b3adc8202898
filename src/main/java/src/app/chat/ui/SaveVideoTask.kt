/*
 * A coroutine that runs downloadToStorage for one message inside a lambda passed to X5.z_2.E with
 * Dispatchers.IO, then writes a localized status text into titleState. The value returned, or
 * resumed with, decides the text: non-null gives the saved message and null gives the failure
 * message. resultState keeps titleState across the suspension so that the resumed branch can write
 * to it.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.drawing.LocaleStrings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Dispatchers

class SaveVideoTask(val ctx: Context, val item: UiMessage,
                    val titleState: MutableState<Any?>, completion: Continuation<*>?) : F5.j_2(2, completion), M5.e_2 {
    lateinit var resultState: MutableState<Any?>
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SaveVideoTask(ctx, item, titleState, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as SaveVideoTask).invokeSuspend(Result.success(Unit))

    /**
     * getOrThrow rethrows a failure delivered on resume before any state is touched.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        var uri: Any? = result.getOrThrow()
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val target: MutableState<Any?>
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            target = resultState
            y5.p_2.c(uri)
        } else {
            y5.p_2.c(uri)
            val callback = ChatCallbacks(4)
            resultState = titleState
            target = titleState
            // label 1 is set before the call so that a resume goes to the branch that reads
            // resultState and then formats the title.
            label = 1
            uri = X5.z_2.E(Dispatchers.IO, { downloadToStorage(item, ctx, callback) }, this)
            if (uri === suspended) {
                return suspended
            }
        }
        val title = LocaleStrings.format(if (uri != null) "Сохранено в Видео" else "Не удалось сохранить")
        target.value = title
        return Unit
    }
}
