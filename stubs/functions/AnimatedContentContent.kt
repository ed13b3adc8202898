// Stands for Kotlin's Function4, untyped as compiled composable item lambdas (scope, index, composer, changed) implement it.
package functions

typealias AnimatedContentContent = (Any?, Any?, Any?, Any?) -> Any?
