// Stands for Compose runtime's rememberComposableLambda(key, tracked = true, block), called in its compiled form with the composer.
package lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda

object ComposableLambdas {
    /** rememberComposableLambda(key, true, block) in the current composition. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun remember(key: Int, block: Any, composer: Composer): ComposableLambda =
        (remember_ as (Int, Any, Composer, Int) -> ComposableLambda)(key, block, composer, 0)
}

private val remember_: @Composable (Int, Any) -> ComposableLambda = { key, block ->
    rememberComposableLambda(key, true, block)
}
