// Stands for Compose runtime's rememberUpdatedState and Updater.set (the node setters of compiled layouts) under an invented holder, in their compiled forms.
package app.store

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

object ComposeUtils {
    /** rememberUpdatedState(value). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun rememberUpdated(value: Any?, composer: Composer): State<Any?> =
        (rememberUpdated_ as (Any?, Composer, Int) -> State<Any?>)(value, composer, 0)

    /** Updater.set(value, block): applied on insertion or when the value differs from the remembered one. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun updateNode(block: Any, composer: Composer, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block as Any?.(Any?) -> Unit)
        }
    }
}

private val rememberUpdated_: @Composable (Any?) -> State<Any?> = { value -> rememberUpdatedState(value) }
