/*
 * Creates a channel from trimmed form state, then reports the outcome. The new channel's value
 * goes to onCreated, and a failure becomes a translated message in errorState. The loading flag is
 * cleared afterwards either way.
 */
package app.cache

import androidx.compose.runtime.MutableState
import app.drawing.LocaleStrings
import app.startup.AppContainer

/** Создаёт канал через API. */
suspend fun channelCreator(
    channelApi: AppContainer,
    titleState: MutableState<String>,
    linkState: MutableState<String>,
    isPrivateState: MutableState<Boolean>,
    passwordState: MutableState<String>,
    onCreated: (String) -> Unit,
    errorState: MutableState<String>,
    loadingState: MutableState<Boolean>
) {
    val title = titleState.value.trim()
    val link = linkState.value.trim()
    // A public channel always sends an empty password, even if passwordState still holds text
    // typed earlier.
    val passwordVal = if (isPrivateState.value) passwordState.value else ""

    val result = channelApi.conversationRepository.createChannel(title, link, passwordVal)

    result.onSuccess { onCreated(it) }

    result.exceptionOrNull()?.let { exc ->
        errorState.value = if (exc.message?.contains("409") == true) {
            LocaleStrings.translate("Эта ссылка уже занята.")
        } else {
            LocaleStrings.translate("Не удалось создать канал")
        }
    }

    // This runs after both the success and the failure branches, so onCreated is called while
    // loadingState is still unchanged.
    loadingState.value = false
}
