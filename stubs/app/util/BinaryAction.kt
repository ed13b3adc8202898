// Stands for Kotlin's Function2 under an invented name, as the shrunk code implements it.
package app.util

typealias BinaryAction = (Any?, Any?) -> Any?
