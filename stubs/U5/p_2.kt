// Stands for the shrunk name of Kotlin's StringsKt.
package U5

object p_2 {
    /** isBlank(). */
    @JvmStatic
    fun l0(text: CharSequence): Boolean = text.isBlank()

    /** text.contains(other, ignoreCase). */
    @JvmStatic
    fun b0(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    /** removeSuffix(suffix). */
    @JvmStatic
    fun t0(text: String, suffix: CharSequence): String = text.removeSuffix(suffix)

    /** trim(). */
    @JvmStatic
    fun F0(text: String): CharSequence = text.trim()
}
