// Stands for the shrunk name of Compose's outlined Updater.set body; v(value, composer, value, setter) remembers value and applies setter to the current node.
package X

import androidx.compose.runtime.Composer

object w_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun v(value: Int, composer: Composer, key: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(value)
        composer.apply(key, setter as Any.(Int) -> Unit)
    }
}
