/*
 * Requests a login code for the nick, shows it with the full login timeout, then waits for
 * approval through the view model.
 */
package app.login

import app.drawing.LocaleStrings
import app.profile.ui.Timeouts

internal class SubmitNick(
    private val viewModel: LoginViewModel,
    private val nick: String,
) {
    suspend operator fun invoke() {
        val auth = viewModel.auth.authenticate(nick)
        // On failure the user returns to nick entry with a retry message, and no polling starts.
        if (auth.isFailure) {
            viewModel.mutableState.value = EnterNick(
                nick = nick,
                error = LocaleStrings.translate("Сервер недоступен, попробуйте ещё раз"),
            )
            return
        }
        val token = auth.getOrThrow()
        viewModel.mutableState.value = ShowCode(
            nick,
            token.code,
            Timeouts.loginTimeout.inWholeSeconds.toInt(),
            expired = false,
        )
        viewModel.awaitLogin(nick, token.code, token.expiresAt)
    }
}
