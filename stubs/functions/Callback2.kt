// Stands for Kotlin's Function2 (kotlin.jvm.functions.Function2), untyped as the compiled coroutine classes implement it.
package functions

typealias Callback2 = (Any?, Any?) -> Any?
