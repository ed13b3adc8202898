// Stands for kotlinx.coroutines' CoroutineScope.
package app.util

typealias CoroutineScopeRef = kotlinx.coroutines.CoroutineScope
