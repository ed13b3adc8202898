// Stands for the shrunk name of Compose ui's AndroidView_androidKt: b(factory, modifier, update, composer, changed) is AndroidView(factory, modifier, update).
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

object a_2 {
    /** AndroidView(factory, modifier, update); a null [update] keeps its default (no update). */
    @JvmStatic
    fun b(factory: Function1<*, *>, modifier: Modifier?, update: Function1<*, *>?, composer: Composer, changed: Int) {
        (androidView as ComposableLambda).invoke(AndroidViewCall(factory, modifier ?: Modifier, update), composer, 0)
    }
}

private class AndroidViewCall(val factory: Function1<*, *>, val modifier: Modifier, val update: Function1<*, *>?)

@Suppress("UNCHECKED_CAST")
private val androidView: @Composable (AndroidViewCall) -> Unit = { c ->
    val factory = c.factory as (Context) -> View
    val update = c.update as ((View) -> Unit)?
    if (update == null) AndroidView(factory, c.modifier) else AndroidView(factory, c.modifier, update)
}
