package app.maintenance

import android.content.Context
import androidx.compose.runtime.MutableState
import app.startup.AppContainer

/**
 * Logs out (AudioRecorderAction kind 7, the compiled form of the profile screen's "Выйти"): the
 * busy flag clears once the logout is done, then the callback runs.
 */
suspend fun contextCallbackCoroutine(holder: AppContainer, context: Context, callback: () -> Unit, busy: MutableState<Any?>) {
    holder.logout(context)
    busy.value = false
    callback()
}
