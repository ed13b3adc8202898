// Stands for Kotlin's Continuation (kotlin.coroutines.Continuation), as the compiled coroutine classes hold it.
package continuations

typealias Resumable = kotlin.coroutines.Continuation<Any?>
