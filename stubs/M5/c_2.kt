// Stands for the shrunk name of Kotlin's Function1, whose invoke the shrunk code implements and calls as b.
package M5

interface c_2 : (Any?) -> Any? {
    /** invoke(p1). */
    fun b(p1: Any?): Any?

    override fun invoke(p1: Any?): Any? = b(p1)
}
