package app.login

/**
 * Initial state. A new submit rebuilds it, clearing any earlier error.
 */
internal data class EnterNick(
    val nick: String = "",
    val loading: Boolean = false,
    val error: String? = null,
) : LoginUiState
