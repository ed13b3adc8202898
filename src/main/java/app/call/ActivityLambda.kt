/*
 * Runs one Android action chosen by kind: kind 0 brings the call screen forward with the accept
 * action, kinds 1 and 2 create and return the app cache directory, and any other kind flips the
 * interface language and saves the choice.
 */
package app.call

import android.content.Context
import android.content.Intent
import app.i18n.Language
import com.fenterio.app.calls.CallActivity

class ActivityLambda(val kind: Int, val context: Context) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            // SINGLE_TOP reuses a CallActivity already on top instead of stacking another one.
            context.startActivity(Intent(context, CallActivity::class.java)
                .setAction("com.fenterio.app.call.ACCEPT")
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            Unit
        }
        1 -> {
            val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
            cacheDir.mkdirs()
            cacheDir
        }
        2 -> {
            val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
            cacheDir.mkdirs()
            cacheDir
        }
        else -> {
            Language.englishState.value = !Language.isEnglish()
            context.getSharedPreferences("meow_ui", Context.MODE_PRIVATE).edit()
                .putString("lang", if (Language.isEnglish()) "en" else "ru").apply()
            Unit
        }
    }
}
