// Stands for the shrunk name of Compose's outlined Updater.set body; v(value, composer, value, setter) remembers value and applies setter to the current node; l is Kotlin's String.plus (Intrinsics.stringPlus).
package X

import androidx.compose.runtime.Composer

object w_2 {
    /** Intrinsics.stringPlus: a + b, null as "null". */
    @JvmStatic
    fun l(a: String?, b: Any?): String = a + b

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun v(value: Int, composer: Composer, key: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(value)
        composer.apply(key, setter as Any.(Int) -> Unit)
    }
}
