// Stands for Compose runtime's ComposableLambdaImpl constructor (key, tracked, block) as the compiled code calls it: composableLambdaInstance(key, tracked, block).
package lambdas

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** A composable lambda with [key] holding [block] (the FunctionN of its compiled form). */
fun ComposableLambda(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
