/*
 * Unless status equals the translated saving text, waits 1.8 s and then clears statusOutput; if
 * cancelled during the wait, nothing is cleared.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import app.drawing.LocaleStrings
import kotlinx.coroutines.delay

internal suspend fun saveStatusReset(status: String, statusOutput: MutableState<String?>) {
    if (status != LocaleStrings.translate("Сохранение…")) {
        delay(1800)
        statusOutput.value = null
    }
}
