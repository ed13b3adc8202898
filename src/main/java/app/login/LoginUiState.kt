package app.login

/**
 * The login screen's state: EnterNick, ShowCode, Denied or Success.
 */
sealed interface LoginUiState

internal typealias EnterNick = EnterNickState
internal typealias ShowCode = ShowCodeState
internal typealias Success = SuccessState
