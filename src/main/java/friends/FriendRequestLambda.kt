package friends

import app.startup.AppContainer
import com.fenterio.app.data.remote.FriendView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A friend request row's click, picked by [kind]: 1 withdraws the outgoing request to [view]
 * (RemoveFriendRequest, launched in [scope]).
 */
class FriendRequestLambda(
    @JvmField val scope: CoroutineScope,
    @JvmField val container: AppContainer,
    @JvmField val view: FriendView,
    @JvmField val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        scope.launch(block = RemoveFriendRequest(container, view, null) as suspend CoroutineScope.() -> Unit)
    }
}
