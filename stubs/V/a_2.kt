// Stands for the shrunk name of Compose runtime's ComposableLambda.
package V

typealias a_2 = androidx.compose.runtime.internal.ComposableLambda

/** ComposableLambdaImpl(key, tracked, block) as the shrunk code builds it: composableLambdaInstance(key, tracked, block). */
fun a_2(key: Int, block: Any, tracked: Boolean): androidx.compose.runtime.internal.ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)
