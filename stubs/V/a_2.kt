// Stands for the shrunk constructor of Compose runtime's ComposableLambda (ComposableLambdaImpl), built as the shrunk code builds it.
package V

/** ComposableLambdaImpl(key, tracked, block) as the shrunk code builds it: composableLambdaInstance(key, tracked, block). */
fun a_2(key: Int, block: Any, tracked: Boolean): androidx.compose.runtime.internal.ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)
