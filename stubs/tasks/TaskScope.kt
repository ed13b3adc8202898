// Stands for kotlinx.coroutines' CoroutineScope.
package tasks

typealias TaskScope = kotlinx.coroutines.CoroutineScope
