// Stands for the shrunk name of Compose foundation's RowScopeInstance; a() is Modifier.weight(1f) (fill = true) in a Row.
package t

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

object j0_2 {
    /** The library's RowScope object (internal to foundation, so looked up by name). */
    private val scope: RowScope =
        Class.forName("androidx.compose.foundation.layout.RowScopeInstance").getDeclaredField("INSTANCE").get(null) as RowScope

    /** Modifier.weight(1f, fill = true). */
    @JvmStatic
    fun a(): Modifier = with(scope) { Modifier.weight(1f, true) }
}
