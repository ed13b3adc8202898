package actions

import com.fenterio.app.MainActivity

/**
 * Callback of MainActivity's content; kind 1 marks the pending deep link as handled.
 */
class MainActivityAction(private val kind: Int, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.deepLink.value = null
    }
}
