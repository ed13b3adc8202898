package app.login

/**
 * secondsLeft counts down to zero; expired means a new code is needed.
 */
internal data class ShowCode(
    val nick: String,
    val code: String,
    val secondsLeft: Int,
    val expired: Boolean,
) : LoginUiState
