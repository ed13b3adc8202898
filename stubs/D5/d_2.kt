// Stands for the shrunk name of Kotlin's Continuation.
package D5

typealias d_2<T> = kotlin.coroutines.Continuation<T>
