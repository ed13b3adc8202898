// Stands for kotlinx.coroutines' CoroutineScope under an invented name.
package app.util

typealias WorkScope = kotlinx.coroutines.CoroutineScope
