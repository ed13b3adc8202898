/*
 * Composes one incoming friend-request row of a lazy list from the FriendView at index in friends.
 * The row gets an animated item modifier, a remembered tap action built from action, and trailing
 * content from FriendRequestActions bound to scope, repo, the view and state. The row is skipped
 * when the composer reports the scope and index unchanged, using the same dirty-bit checks as the
 * other row lambdas.
 */
package friends

import com.fenterio.app.data.remote.FriendView
import components.FriendRows
import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambdas
import runtime.isSkipping
import runtime.changedInt
import runtime.end
import app.startup.AppContainer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyItemScope

class FriendRequestItems(
    @JvmField val friends: List<*>,
    @JvmField val action: (Any?) -> Any?,
    @JvmField val scope: CoroutineScope,
    @JvmField val repo: AppContainer,
    @JvmField val state: MutableState<Any?>
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = receiver as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        var dirty = (changedArg as Number).toInt()
        // 4 or 2 records a changed or unchanged item scope and 32 or 16 the index; values already
        // present in changedArg are kept.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(itemScope)) 4 else 2
        }
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.changedInt(index)) 32 else 16
        }
        // Skip when neither the scope nor the index changed
        if ((dirty and 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // friends must hold a FriendView at every index the lazy list passes in.
            val view = friends[index] as FriendView
            val itemGroupKey = -1177293281
            composer.startReplaceGroup(itemGroupKey)
            val modifier = with(itemScope) { androidx.compose.ui.Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null) }
            val clickGroupKey = -1423449566
            composer.startReplaceGroup(clickGroupKey)
            val action = this.action
            val invalid = composer.changed(action) or composer.changed(view)
            var remembered = composer.rememberedValue()
            // A new FriendClickAction with last argument 0 is made only when action or view
            // changed or the slot is still empty, so recompositions reuse the same click object.
            if (invalid || remembered === Composer.Empty) {
                remembered = FriendClickAction(action, view, 0)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as () -> Any?
            composer.end(false)
            val state = this.state
            val scope = this.scope
            val repo = this.repo
            FriendRows.friendRow(view, modifier, onClick, null, null,
                ComposableLambdas.remember(-1369758389, FriendRequestActions(scope, repo, view, state, 0), composer),
                composer, 196608, 24)
            composer.end(false)
        }
        return Unit
    }
}
