// Stands for the shrunk name of kotlinx.coroutines' CoroutineScope.
package c6

typealias e_2 = kotlinx.coroutines.CoroutineScope
