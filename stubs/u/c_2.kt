// Stands for the shrunk name of Compose foundation's LazyItemScope (the type), and, as a value, its shrunk static a = Modifier.animateItem() in that scope.
package u

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

typealias c_2 = LazyItemScope

/** The statics the shrunk code calls on the same name (`u.c_2.a(scope)`). */
object LazyItemScopeStatics {
    /** Modifier.animateItem() in scope, with its default specs. */
    fun a(scope: LazyItemScope): Modifier = with(scope) { Modifier.animateItem() }
}

/** `u.c_2` in an expression: the statics above. */
val c_2 = LazyItemScopeStatics
