/*
 * Until cancelled, writes errorCode * 1000 / 24000 into durationOutput every 100 ms; e.g. 48000
 * gives 2000.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun durationTicker(source: AudioRecorder, durationOutput: MutableState<Long>) {
    while (true) {
        durationOutput.value = source.errorCode * 1000L / 24000
        delay(100)
    }
}
