// Stands for Compose runtime's rememberComposableLambda(key, tracked = true, block) under an invented holder; hands on to lambdas.ComposableLambdas.
package app.util

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdas {
    @JvmStatic fun remembered(key: Int, block: Any, composer: Composer): ComposableLambda = lambdas.ComposableLambdas.remember(key, block, composer)
}
