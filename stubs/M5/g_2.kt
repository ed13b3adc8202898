// Stands for the shrunk name of Kotlin's Function4, whose invoke the shrunk code implements and calls as i.
package M5

interface g_2 : (Any?, Any?, Any?, Any?) -> Any? {
    /** invoke(p1, p2, p3, p4). */
    fun i(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = i(p1, p2, p3, p4)
}
