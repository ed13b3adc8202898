package app.accounts

import android.content.Context
import app.chat.nav.MainRedirector
import app.model.Account
import app.startup.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The account list's actions; [kind] 9 switches to [account] (the app restarts signed in as it, as after a login). */
class AccountAction(
    private val scope: CoroutineScope,
    private val container: AppContainer,
    private val account: Account,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            9 -> scope.launch {
                Accounts.switchTo(context, account)
                MainRedirector.startMainActivity(context, container)
            }
            else -> throw IllegalStateException("AccountAction kind $kind is not written yet")
        }
    }
}
