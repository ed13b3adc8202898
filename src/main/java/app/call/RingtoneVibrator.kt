/*
 * Plays the default ringtone and vibrates in 700 ms pulses every 1.8 seconds until the coroutine
 * is cancelled.
 */
package app.call

import android.media.Ringtone
import android.media.RingtoneManager
import android.os.VibrationEffect
import android.os.Vibrator
import app.util.appContext
import com.fenterio.app.MeowApp
import kotlinx.coroutines.delay

internal suspend fun ringtoneVibrator() {
    // Ringtone failures are caught, so the vibration still runs.
    runCatching {
        ringtone = RingtoneManager.getRingtone(
            MeowApp.appContext(),
            RingtoneManager.getActualDefaultRingtoneUri(MeowApp.appContext(), RingtoneManager.TYPE_RINGTONE)
        )
        ringtone?.play()
    }
    val vibrator = MeowApp.appContext().getSystemService(Vibrator::class.java)
    while (true) {
        runCatching {
            vibrator?.vibrate(VibrationEffect.createOneShot(700, VibrationEffect.DEFAULT_AMPLITUDE))
        }
        // Restarts the ringtone on each cycle if it has stopped. A null ringtone is skipped.
        if (ringtone?.isPlaying == false) {
            runCatching { ringtone?.play() }
        }
        delay(1800)
    }
}
