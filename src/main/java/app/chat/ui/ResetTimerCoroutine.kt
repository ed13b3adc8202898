/*
 * Resets _timestampState to 0 afterwards, but only if it still holds ts.
 */
package app.chat.ui

internal suspend fun ResetTimerCoroutine(viewModel: ChatViewModel, ts: Long) {
    X5.z_2.i(1400L); if ((viewModel._timestampState.value as Number).toLong() == ts) viewModel._timestampState.value = 0L
}
