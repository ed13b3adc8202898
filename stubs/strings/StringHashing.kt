// Stands for the string concatenation the compiler emits (StringBuilder appends) under an invented name.
package strings

object StringHashing {
    /** a + b + c. */
    @JvmStatic
    fun concat(a: String, b: String, c: String): String = a + b + c
}
