package chat

import K.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.drawing.LocaleStrings
import app.startup.AppContainer
import app.ui3.ColorSchemeTokens
import com.fenterio.app.data.remote.FriendView
import friends.RemoveFriendRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The trailing button of an outgoing request's row: withdraw the request. Drawn in the row's
 * RowScope.
 */
class PendingRequestActions(
    @JvmField val scope: CoroutineScope,
    @JvmField val repo: AppContainer,
    @JvmField val view: FriendView,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        composable<(RowScope, PendingRequestActions, Composer, Int) -> Unit>(button_)(receiver as RowScope, this, composer as Composer, 0)
        return Unit
    }
}

@Suppress("UNCHECKED_CAST")
private val button_: @Composable RowScope.(PendingRequestActions) -> Unit = { a ->
    TextButton(onClick = {
        a.scope.launch(block = RemoveFriendRequest(a.repo, a.view, null) as suspend CoroutineScope.() -> Unit)
    }) {
        Text(LocaleStrings.translate("Отменить"), color = ColorSchemeTokens.muted())
    }
}
