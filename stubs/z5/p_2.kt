// Stands for the shrunk name of Kotlin's collections facade (CollectionsKt__CollectionsJVMKt): d = listOf(element).
package z5

object p_2 {
    /** listOf(element). */
    @JvmStatic
    fun <T> d(element: T): List<T> = listOf(element)
}
