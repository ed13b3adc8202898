// Stands for Kotlin's IntrinsicsKt (kotlin.coroutines.intrinsics): the COROUTINE_SUSPENDED marker.
package suspension

object SuspendMarker {
    /** kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED. */
    val COROUTINE_SUSPENDED: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
