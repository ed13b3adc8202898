// Stands for the shrunk name of Kotlin's StringsKt.
package U5

object p_2 {
    /** isBlank(). */
    @JvmStatic
    fun l0(text: CharSequence): Boolean = text.isBlank()
}
