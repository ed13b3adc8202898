// Stands for kotlinx.coroutines' BuildersKt under an invented name: launch's `$default` form, as the compiled click handlers call it.
package jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object CoroutineBuilders {
    /** launch$default(scope, context, start, block, mask): a set mask bit (0 context, 1 start) takes that parameter's default. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = X5.z_2.u(scope, context, start, block, mask)
}
