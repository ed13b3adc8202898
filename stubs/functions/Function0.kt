// Stands for Kotlin's Function0, untyped as the compiled code holds it.
package functions

typealias Function0 = () -> Any?
