// Stands for Compose runtime's outlined Updater.set of the compound key hash (updateRememberedValue, then apply) under an invented holder.
package app.util

import androidx.compose.runtime.Composer

object KeyHashUpdater {
    /** composer.updateRememberedValue(remembered); composer.apply(value, setter). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun update(remembered: Int, composer: Composer, value: Int, setter: Any) {
        composer.updateRememberedValue(remembered)
        composer.apply(value, setter as Any?.(Int) -> Unit)
    }
}
