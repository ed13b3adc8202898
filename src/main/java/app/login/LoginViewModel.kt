/*
 * Runs nickname login as one state flow. submitNick checks the nick and launches SubmitNick, which
 * asks for a code and then calls awaitLogin. awaitLogin ticks a countdown each second and polls
 * until success, expiry or denial; each of these sets a final state and returns. cancelSubmission
 * stops the job and returns to nick entry.
 */
package app.login

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drawing.LocaleStrings
import app.network.TraceTag
import app.storage.ContextUtils
import app.storage.SaveLogin
import f4.a_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.session.AppHolder
import app.profile.ui.Timeouts
import app.auth.PollDenied
import app.auth.PollExpired
import app.auth.PollSuccess

class LoginViewModel(
    internal val auth: TraceTag,
    private val session: AppHolder,
) : ViewModel() {
    internal val mutableState = MutableStateFlow<LoginUiState>(EnterNick())
    val state: StateFlow<LoginUiState> = mutableState.asStateFlow()

    /**
     * At most one submission runs at a time, because a new submit or a cancel stops the previous
     * job first.
     */
    private var submitJob: Job? = null

    fun submitNick() {
        val s = mutableState.value as? EnterNick ?: return

        val nick = s.nick.trim()

        // Length is checked after trimming, so "  ab " (two letters) fails while "abc" passes. The
        // error state keeps the text as typed.
        if (nick.length < 3) {
            mutableState.value = s.copy(
                error = LocaleStrings.translate("Ник слишком короткий"),
            )
            return
        }

        // Keeps the untrimmed text in the field while the trimmed nick is the one sent.
        mutableState.value = EnterNick(nick = s.nick, loading = true)

        submitJob?.cancel()
        submitJob = viewModelScope.launch {
            SubmitNick(this@LoginViewModel, nick).invoke()
        }
    }

    internal suspend fun awaitLogin(
        nick: String,
        code: String,
        expires: Long,
    ) {
        // Zero lets the first pass of the loop poll at once.
        var lastPoll = 0L

        // Count down every second and ask the server at most once per poll interval.
        while (true) {
            val now = System.currentTimeMillis()
            // Whole seconds remaining, truncated: 2500 ms left gives 2 and 900 ms gives 0, which
            // ends the wait as expired.
            val left = ((expires - now) / 1000).toInt()

            if (left <= 0) {
                mutableState.value = ShowCode(
                    nick,
                    code,
                    0,
                    expired = true,
                )
                return
            }

            mutableState.value.let {
                if (it is ShowCode) {
                    mutableState.value = it.copy(
                        secondsLeft = left,
                    )
                }
            }

            if (now - lastPoll >= Timeouts.pollInterval.inWholeMilliseconds) {
                lastPoll = now

                // A failed request, or any other result, leaves the loop running so it retries at
                // the next interval.
                when (val poll = auth.poll(code).getOrNull()) {
                    is PollSuccess -> {
                        // Falls back to the typed nick when the server returns an empty one.
                        val finalNick = poll.nick.ifEmpty { nick }
                        a_2.r(
                            ContextUtils.sessionStore(session.context as Application),
                            SaveLogin(session, finalNick, poll.token, null),
                        )
                        mutableState.value = Success(finalNick)
                        return
                    }

                    is PollExpired -> {
                        mutableState.value = ShowCode(
                            nick,
                            code,
                            0,
                            expired = true,
                        )
                        return
                    }

                    is PollDenied -> {
                        mutableState.value = Denied(nick)
                        return
                    }

                    else -> Unit
                }
            }

            delay(1_000)
        }
    }

    fun cancelSubmission() {
        submitJob?.cancel()
        // Recovers the nick from a code or denied state. From any other state the field is reset
        // to empty.
        val nick = (mutableState.value as?
                ShowCode)?.nick ?: (mutableState.value as?
                Denied)?.nick ?: ""
        mutableState.value = EnterNick(nick = nick)
    }
}
