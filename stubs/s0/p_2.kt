// Stands for the shrunk name of Compose's PointerId; a is its equals-impl0 on the ids' values.
package s0

object p_2 {
    /** PointerId(a) == PointerId(b). */
    @JvmStatic
    fun a(a: Long, b: Long): Boolean = a == b
}
