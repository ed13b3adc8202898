package app.runtime

import com.fenterio.app.MeowApp

/** The running application (MeowApp.instance, set in MeowApp.onCreate). */
object AppContext {
    fun current(): MeowApp = checkNotNull(MeowApp.instance) { "MeowApp not started" }
}
