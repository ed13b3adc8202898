// Stands for Compose foundation's LazyListScope as the compiled code calls it: item(key, contentType, content) in its $default form and items(count, key, contentType, itemContent), with the contents as ComposableLambda instances.
package lazyscope

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

object ListScope {
    /** scope.item(key, content); [mask] 2: contentType left to its default. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun addItem(scope: LazyListScope, key: Any?, content: ComposableLambda, mask: Int) =
        scope.item(key, null, unchecked<@Composable LazyItemScope.() -> Unit>(content))
}

/** items(count, key, contentType, itemContent) with the item content as a ComposableLambda. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, contentType, unchecked<@Composable LazyItemScope.(Int) -> Unit>(itemContent))

@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any): T = value as T
