// Stands for the shrunk member m of Compose foundation's LazyListScope (items(count, key, contentType, itemContent)); Kotlin users import u.m.
package u

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** items(count, key, contentType, itemContent); itemContent is the compiled (LazyItemScope, Int, Composer, Int) lambda. */
fun LazyListScope.m(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, contentType, K.composable<@Composable LazyItemScope.(Int) -> Unit>(itemContent))
