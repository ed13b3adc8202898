/*
 * Final login state holding the nick that signed in.
 */
package app.login

internal data class SuccessState(val nick: String) : LoginUiState
