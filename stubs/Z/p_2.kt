// Stands for the shrunk name of Compose's Modifier.Node: E0 is onAttach, A0() its coroutineScope.
package Z

import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

abstract class p_2 : Modifier.Node() {
    /** onAttach(). */
    open fun E0() {}

    override fun onAttach() = E0()

    /** coroutineScope. */
    fun A0(): CoroutineScope = coroutineScope
}
