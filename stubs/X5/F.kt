// Stands for the shrunk name of kotlinx.coroutines' Dispatchers; b is Dispatchers.IO.
package X5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object F {
    /** Dispatchers.IO. */
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
