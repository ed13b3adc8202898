/*
 * Login state for a nick whose sign-in was denied.
 */
package app.login

internal data class Denied(val nick: String) : LoginUiState
