/*
 * Sends a new name through setName, keyed by the session pair's value. On success, the name the
 * server returned is stored through a background SaveNicknameAction and the saving flag is
 * cleared. On failure, only a long toast with the localized rule text is shown, so savingState
 * keeps its value. An empty session value skips everything.
 */
package app.ui2

import android.app.Application
import android.content.Context
import android.widget.Toast
import app.data.ContextUtils
import app.util.NameValuePair
import app.data.SaveNicknameAction
import app.drawing.LocaleStrings
import app.startup.AppContainer
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState

suspend fun checkNickname(container: AppContainer, newName: String, sessionState: MutableState<Any?>, userName: String, savingState: MutableState<Any?>, context: Context) {
    val nickname = (sessionState.value as NameValuePair).value
    if (nickname.isEmpty()) {
        return
    }
    // onSuccess is inline, so the suspending withContext can run inside its block.
    val result = container.api.setName(nickname, newName)
    result.onSuccess { saved ->
        val appHolder = container.appHolder
        val dispatcher = ContextUtils.backgroundContext(appHolder.app as Application)
        // A name equal to the user name is stored as empty
        withContext(dispatcher, SaveNicknameAction(appHolder, if (saved == userName) "" else saved, null))
        savingState.value = false
    }
    // Every setName failure ends here; the message goes through LocaleStrings.translate before it
    // is shown.
    if (result.exceptionOrNull() != null) {
        Toast.makeText(context, LocaleStrings.translate("Только буквы, цифры, пробелы и эмодзи, до 32 символов"), Toast.LENGTH_LONG).show()
    }
}
