package k6

import androidx.compose.runtime.MutableState
import app.chat2.ChatKeyValueAction
import app.maintenance.updateScaleCoroutine
import app.settings.SettingsStore
import com.fenterio.app.MeowApp
import com.fenterio.app.data.remote.ChatView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The app's merged no-argument lambdas that capture three values; [kind] picks the body. Kind 7 is
 * the chat sheet's "clear history" row (ContentLambda 1): it closes the sheet ([c], the chat whose
 * menu is open) and opens the clear-history dialog for chat [a] ([b], "title\u0001nick", as
 * ChatKeyValueAction 1 writes it). Kind 11 is the appearance preview's font slider letting go
 * (ContentLambda 2): it stores the size shown ([c]) through UpdateScaleCoroutine, with the app of
 * the settings ([b]), from scope [a].
 */
class e0_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            7 -> {
                (c as MutableState<Any?>).value = null
                ChatKeyValueAction(a as ChatView, b as MutableState<Any>, 1).invoke()
            }
            11 -> {
                val settings = b as SettingsStore
                val fontScale = c as N.e0_2
                (a as CoroutineScope).launch { updateScaleCoroutine((settings.context as MeowApp).graph, fontScale) }
            }
            // The other kinds belong to the screens that create them and are added with those.
            else -> throw IllegalStateException("e0_2 kind $kind is not written yet")
        }
    }
}
