// Stands for Kotlin's Function1, untyped as the compiled code holds it.
package functions

typealias ValueCallback = (Any?) -> Any?
