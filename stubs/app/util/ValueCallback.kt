// Stands for Kotlin's Function1 under an invented name, as the shrunk code implements and casts it.
package app.util

typealias ValueCallback = (Any?) -> Any?
