// Stands for Kotlin's StringsKt (kotlin.text): contains(other, ignoreCase) under its compiled name.
package textutil

object StringUtilsKt {
    /** text.contains(other, ignoreCase). */
    @JvmStatic
    fun containsText(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
