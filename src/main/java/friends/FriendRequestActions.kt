package friends

import K.composable

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.drawing.LocaleStrings
import app.startup.AppContainer
import app.ui3.ColorSchemeTokens
import com.fenterio.app.data.remote.FriendView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The trailing buttons of an incoming request's row: accept (the confirmation goes to [status])
 * and decline.
 */
class FriendRequestActions(
    @JvmField val scope: CoroutineScope,
    @JvmField val repo: AppContainer,
    @JvmField val view: FriendView,
    @JvmField val status: MutableState<Any?>,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composable<(FriendRequestActions, Composer, Int) -> Unit>(buttons_)(this, composer as Composer, 0)
        return Unit
    }
}

@Suppress("UNCHECKED_CAST")
private val buttons_: @Composable (FriendRequestActions) -> Unit = { a ->
    TextButton(onClick = {
        a.scope.launch(block = AcceptFriendRequest(a.repo, a.view, a.status, null) as suspend CoroutineScope.() -> Unit)
    }) {
        Text(LocaleStrings.translate("Принять"), color = ColorSchemeTokens.accent())
    }
    TextButton(onClick = {
        a.scope.launch(block = RemoveFriendItem(a.repo, a.view, null) as suspend CoroutineScope.() -> Unit)
    }) {
        Text(LocaleStrings.translate("Отклонить"), color = ColorSchemeTokens.muted())
    }
}
