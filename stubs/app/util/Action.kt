// Stands for Kotlin's Function0 under an invented name, as the shrunk code casts it.
package app.util

typealias Action = () -> Any?
