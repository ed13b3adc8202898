// Stands for Kotlin's Sequence, untyped as the shrunk code holds it.
package app.nav.graph

typealias IterableBase = Sequence<Any?>
