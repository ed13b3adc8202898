// Stands for the shrunk name of a merged static holder: Compose's LazyDslKt (d is LazyColumn) and the app's media address (K); m_3 is the Filled.Info cache.
package d3

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object r_2 {
    /**
     * LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
     * flingBehavior, userScrollEnabled, content): default bits 1..7 (state .. userScrollEnabled) take
     * the library's defaults, bit 0 Modifier.
     */
    @JvmStatic
    fun d(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: Function1<*, *>, composer: Composer, changed: Int, default: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val call = LazyColumnCall(
            if (default and 1 != 0) null else modifier,
            if (default and 2 != 0) null else state,
            if (default and 4 != 0) null else contentPadding,
            if (default and 8 != 0) false else reverseLayout,
            if (default and 16 != 0) null else verticalArrangement,
            if (default and 32 != 0) null else horizontalAlignment,
            if (default and 64 != 0) null else flingBehavior,
            if (default and 128 != 0) true else userScrollEnabled,
            content as LazyListScope.() -> Unit,
        )
        composable<(LazyColumnCall, Composer, Int) -> Unit>(lazyColumn).invoke(call, composer, 0)
    }

    /** The app's media address of a media key or URL (media.mediaUrl). */
    @JvmStatic
    fun K(path: String): String = media.mediaUrl(path)

    /** The Filled.Info vector, once built. */
    @JvmField
    var m_3: androidx.compose.ui.graphics.vector.ImageVector? = null
}

private class LazyColumnCall(
    val modifier: Modifier?, val state: LazyListState?, val contentPadding: PaddingValues?, val reverseLayout: Boolean,
    val verticalArrangement: Arrangement.Vertical?, val horizontalAlignment: Alignment.Horizontal?,
    val flingBehavior: FlingBehavior?, val userScrollEnabled: Boolean, val content: LazyListScope.() -> Unit,
)

private val lazyColumn: @Composable (LazyColumnCall) -> Unit = { c ->
    LazyColumn(
        modifier = c.modifier ?: Modifier,
        state = c.state ?: rememberLazyListState(),
        contentPadding = c.contentPadding ?: PaddingValues(0.dp),
        reverseLayout = c.reverseLayout,
        verticalArrangement = c.verticalArrangement ?: if (!c.reverseLayout) Arrangement.Top else Arrangement.Bottom,
        horizontalAlignment = c.horizontalAlignment ?: Alignment.Start,
        flingBehavior = c.flingBehavior ?: ScrollableDefaults.flingBehavior(),
        userScrollEnabled = c.userScrollEnabled,
        content = c.content,
    )
}

/** Casts a @Composable lambda to its compiled FunctionN type, without the arity check `as` makes. */
@Suppress("UNCHECKED_CAST")
private fun <T> composable(value: Any): T = value as T
