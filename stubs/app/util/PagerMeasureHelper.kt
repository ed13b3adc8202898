// Stands for Compose foundation's HorizontalPager under an invented holder, in its compiled form (the arguments in the shrunk order the caller passes).
package app.util

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PagerMeasureHelper {
    private class PagerCall(
        val state: PagerState, val modifier: Modifier, val pageSpacing: Float, val beyondViewportPageCount: Int,
        val userScrollEnabled: Boolean, val reverseLayout: Boolean, val key: ((Any?) -> Any?)?, val content: Any,
    )

    private val pager_: @Composable (PagerCall) -> Unit = { c ->
        val key = c.key
        HorizontalPager(
            state = c.state,
            modifier = c.modifier,
            beyondViewportPageCount = c.beyondViewportPageCount,
            pageSpacing = c.pageSpacing.dp,
            userScrollEnabled = c.userScrollEnabled,
            reverseLayout = c.reverseLayout,
            key = if (key == null) null else { index -> key(index)!! },
            pageContent = K.composable<@Composable PagerScope.(Int) -> Unit>(c.content),
        )
    }

    /**
     * HorizontalPager(state, modifier, pageSpacing = [pageSpacing] dp, beyondViewportPageCount,
     * userScrollEnabled, reverseLayout, key, pageContent); the nulls are parameters left at
     * their defaults (contentPadding, pageSize, verticalAlignment, flingBehavior, snapPosition,
     * pageNestedScrollConnection).
     */
    @JvmStatic
    fun pager(
        pageSpacing: Float, beyondViewportPageCount: Int, changed: Int, changed1: Int, key: ((Any?) -> Any?)?,
        composer: Composer, content: Any, a: Any?, modifier: Modifier?, b: Any?, c: Any?, d: Any?, e: Any?,
        state: PagerState, f: Any?, userScrollEnabled: Boolean, reverseLayout: Boolean,
    ) {
        val call = PagerCall(state, modifier ?: Modifier, pageSpacing, beyondViewportPageCount, userScrollEnabled, reverseLayout, key, content)
        K.composable<(PagerCall, Composer, Int) -> Unit>(pager_).invoke(call, composer, 0)
    }
}
