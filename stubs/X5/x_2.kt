// Stands for the shrunk name of kotlinx.coroutines' CoroutineScope.
package X5

import kotlinx.coroutines.CoroutineScope

typealias x_2 = CoroutineScope
