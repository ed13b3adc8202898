package app.login

/**
 * Final state; nick is the server's, or the entered one if empty.
 */
internal data class Success(val nick: String) : LoginUiState
