// Stands for the shrunk name of Kotlin's CoroutineSingletons (internal to the stdlib), of which the shrunk code reads COROUTINE_SUSPENDED.
package E5

object a_2 {
    /** COROUTINE_SUSPENDED, the marker a suspend call returns when it suspends. */
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
