package app.cache

import androidx.compose.runtime.MutableState

/**
 * A row of the admin-rights editor was tapped: flips the right [flag] in the rights being edited
 * ([state] holds them as an Int). [kind] is the merged lambda's selector; every kind flips.
 */
class FlagToggleAction(
    private val flag: Int,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        state.value = (state.value as Int) xor flag
    }
}

/**
 * The checkbox of such a row changed: sets the right [flag] when checked, clears it otherwise.
 */
class FlagToggleHandler(
    private val flag: Int,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        val rights = state.value as Int
        state.value = if (checked) rights or flag else rights and flag.inv()
    }
}
