/*
 * Nick entry state, with an optional loading flag and error message.
 */
package app.login

internal data class EnterNickState(
    val nick: String = "",
    val loading: Boolean = false,
    val error: String? = null,
) : LoginUiState
