// Stands for Kotlin's StringsKt (kotlin.text) under an invented name: startsWith(prefix, ignoreCase).
package text

object StringUtilsKt {
    /** s.startsWith(prefix, ignoreCase). */
    @JvmStatic
    fun startsWith(s: String, prefix: String, ignoreCase: Boolean): Boolean = s.startsWith(prefix, ignoreCase)
}
