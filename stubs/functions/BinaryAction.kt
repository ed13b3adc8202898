// Stands for Kotlin's Function2, untyped as the compiled code holds it.
package functions

typealias BinaryAction = (Any?, Any?) -> Any?
