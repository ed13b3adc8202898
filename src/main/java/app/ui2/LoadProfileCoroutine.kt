/*
 * Fetches the profile for the session and copies it into local storage and the caller's Compose
 * states. The bio and a derived name each go through a background action, and then the video,
 * verified, game and animated-avatar values are written into the four states. The session pair's
 * value is the first argument to getProfile, and when it is empty nothing runs.
 */
package app.ui2

import android.app.Application
import app.data.ContextUtils
import app.data.LoadNicknameAction
import app.util.NameValuePair
import app.data.SaveNicknameAction
import app.startup.AppContainer
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState

suspend fun loadProfile(container: AppContainer, sessionState: MutableState<Any?>, videoState: MutableState<Any?>, verifiedState: MutableState<Any?>, gameState: MutableState<Any?>, permsState: MutableState<Any?>) {
    val nickname = (sessionState.value as NameValuePair).value
    if (nickname.length <= 0) {
        return
    }
    // A failed fetch returns silently, leaving every state and stored value unchanged.
    val profile = container.api.getProfile(nickname, "").getOrElse { return }
    val appHolder = container.appHolder
    val dispatcher = ContextUtils.backgroundContext(appHolder.app as Application)
    withContext(dispatcher, LoadNicknameAction(appHolder, profile.bio, null))
    // The name is saved only when it differs from nick; for example, name "Ann" with nick "Ann"
    // saves "".
    val nick = if (profile.name != profile.nick) profile.name else ""
    withContext(ContextUtils.backgroundContext(appHolder.app as Application), SaveNicknameAction(appHolder, nick, null))
    // withContext suspends until each action finishes, so the states are set only after both
    // background actions have completed.
    videoState.value = profile.video
    verifiedState.value = profile.verified
    gameState.value = profile.game
    permsState.value = profile.perms.animatedAvatar
}
