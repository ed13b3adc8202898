// Stands for the shrunk name of kotlinx.coroutines' CoroutineScope.
package X5

typealias x_2 = kotlinx.coroutines.CoroutineScope
