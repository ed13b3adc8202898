// Stands for Kotlin's Function3, untyped as compiled composable content lambdas (receiver, composer, changed) implement it.
package functions

typealias Content3Function = (Any?, Any?, Any?) -> Any?
