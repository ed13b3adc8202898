/*
 * Composes one row of a lazy friends list for the item at index in friends, in one of two forms
 * picked by variant. Variant 0 draws a friend with a tap action built from callback and
 * firstDependency, plus a secondary action bound to the MutableState in secondDependency. Any
 * other variant draws an outgoing request with a translated waiting label and trailing content
 * built from firstDependency as a CoroutineScope and secondDependency as an AppContainer. Both
 * forms cache their action objects in the composer's remembered values inside nested replace
 * groups.
 */
package friends

import app.chat.ui.GroupHeaderLambda as PendingRequestActions
import com.fenterio.app.data.remote.FriendView
import components.FriendRows
import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambdas
import app.drawing.LocaleStrings
import runtime.isSkipping
import runtime.changedInt
import runtime.end
import app.chat2.ChatOrFriendAction
import app.chat2.ConnectionJob
import app.startup.AppContainer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * variant decides how firstDependency and secondDependency are cast, so callers must pass a
 * function and a MutableState for 0, and a CoroutineScope and an AppContainer otherwise.
 */
class FriendItemSection(
    @JvmField val friends: List<*>,
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val firstDependency: Any?,
    @JvmField val secondDependency: Any?,
    @JvmField val variant: Int
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val itemScope = receiver as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                // Worked example: with changedArg 0 and an unchanged scope and index, the checks
                // below give 2 + 16 = 18. Since 18 and 0x93 is 18, not 146, this skip also needs
                // bit 0x80 from changedArg.
                var dirty = (changedArg as Number).toInt()
                // dirty gets 4 when the item scope differs from the last composition and 2 when it
                // is the same, and likewise 32 or 16 for the index; an answer already in
                // changedArg is kept.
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
                    val itemGroupKey = -1175723534
                    composer.startReplaceGroup(itemGroupKey)
                    val modifier = with(itemScope) { androidx.compose.ui.Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null) }
                    val clickGroupKey = -1423397083
                    composer.startReplaceGroup(clickGroupKey)
                    val callback = this.callback
                    val secondCallback = firstDependency as (Any?) -> Any?
                    val invalid = composer.changed(view) or composer.changed(callback) or composer.changed(secondCallback)
                    var remembered = composer.rememberedValue()
                    val empty: Any = Composer.Empty
                    // The click action is rebuilt only when view, callback or the firstDependency
                    // function changed, or when this slot has nothing remembered yet.
                    if (invalid || remembered === empty) {
                        remembered = ChatOrFriendAction(view, callback, secondCallback, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Any?
                    composer.end(false)
                    composer.startReplaceGroup(-1423393927)
                    val viewChanged = composer.changed(view)
                    var rememberedJob = composer.rememberedValue()
                    // Only a change of view rebuilds this action; a different secondDependency
                    // state alone keeps the remembered one.
                    if (viewChanged || rememberedJob === empty) {
                        rememberedJob = ConnectionJob(view, 2, secondDependency as MutableState<Any?>)
                        composer.updateRememberedValue(rememberedJob)
                    }
                    val onSecondary = rememberedJob as () -> Any?
                    composer.end(false)
                    FriendRows.friendRow(view, modifier, onClick, onSecondary, null, null, composer, 0, 48)
                    // Closes the item group opened before the modifier; the two inner groups were
                    // already closed, which keeps start and end calls paired in reverse order.
                    composer.end(false)
                }
                return Unit
            }
            else -> {
                val itemScope = receiver as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                var dirty = (changedArg as Number).toInt()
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
                    val view = friends[index] as FriendView
                    composer.startReplaceGroup(-1176565153)
                    val modifier = with(itemScope) { androidx.compose.ui.Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null) }
                    composer.startReplaceGroup(-1423426014)
                    val callback = this.callback
                    val invalid = composer.changed(callback) or composer.changed(view)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        // Keyed on callback and view only; unlike variant 0, this tap action does
                        // not depend on firstDependency.
                        remembered = FriendClickAction(callback, view, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Any?
                    composer.end(false)
                    FriendRows.friendRow(view, modifier, onClick, null,
                        LocaleStrings.translate("ждёт ответа"),
                        ComposableLambdas.remember(1227791618,
                            PendingRequestActions(firstDependency as CoroutineScope, secondDependency as AppContainer, view, 2),
                            composer),
                        composer, 196608, 8)
                    composer.end(false)
                }
                return Unit
            }
        }
    }
}
