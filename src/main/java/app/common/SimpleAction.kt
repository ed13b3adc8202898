package app.common

import app.accounts.Accounts
import app.runtime.AppContext
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The app's merged argument-less actions; [kind] 20 adds an account (the login screen opens, the current account stays listed). */
class SimpleAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            20 -> MainScope().launch { Accounts.add(AppContext.current()) }
            else -> throw IllegalStateException("SimpleAction kind $kind is not written yet")
        }
    }
}
