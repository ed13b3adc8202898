// Stands for the shrunk name of Kotlin's collections facade (CollectionsKt): R = convertToListIfNotCollection.
package z5

object o_2 {
    /** The elements as a collection (the same object when it already is one). */
    fun <T> R(elements: Iterable<T>): Collection<T> = elements as? Collection<T> ?: elements.toList()
}
