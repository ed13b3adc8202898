// Stands for kotlinx.coroutines' CoroutineScope under an invented name.
package coroutines

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
