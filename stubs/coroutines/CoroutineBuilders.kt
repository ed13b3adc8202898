// Stands for kotlinx.coroutines' BuildersKt under an invented name: launch is launch's `$default` form.
package coroutines

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineBuilders {
    /** scope.launch(context, start, block); a set mask bit (0 context, 1 start) takes that parameter's default. */
    @JvmStatic
    fun launch(
        scope: kotlinx.coroutines.CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(
        context = if (mask and 1 != 0) EmptyCoroutineContext else context!!,
        start = if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
        block = block,
    )
}
