package app.util

import android.content.Context
import com.fenterio.app.MeowApp

/** The running application as a Context (MeowApp.instance, set in MeowApp.onCreate). */
fun MeowApp.Companion.appContext(): Context = checkNotNull(MeowApp.instance) { "MeowApp not started" }
