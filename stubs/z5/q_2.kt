// Stands for the shrunk name of Kotlin's collections facade (CollectionsKt): i = listOf(vararg elements).
package z5

object q_2 {
    /** listOf(*elements). */
    @JvmStatic
    fun <T> i(vararg elements: T): List<T> = listOf(*elements)
}
