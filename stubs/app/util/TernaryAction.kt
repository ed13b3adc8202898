// Stands for Kotlin's Function3 under an invented name (here a suspend (CoroutineScope, Float) block in its compiled form).
package app.util

typealias TernaryAction = (Any?, Any?, Any?) -> Any?
