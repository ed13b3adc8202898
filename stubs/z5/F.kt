// Stands for the shrunk name of Kotlin's sets facade (SetsKt): f = Set.minus(elements), on the untyped sets the shrunk code holds.
package z5

object F {
    /** set - elements. */
    @Suppress("UNCHECKED_CAST")
    fun <T> f(set: Set<*>, elements: Iterable<*>): Set<T> = (set - elements.toSet()) as Set<T>
}
