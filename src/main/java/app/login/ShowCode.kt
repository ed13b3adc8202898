/*
 * Code display state, with the countdown seconds and whether the code has expired.
 */
package app.login

internal data class ShowCodeState(
    val nick: String,
    val code: String,
    val secondsLeft: Int,
    val expired: Boolean,
) : LoginUiState
