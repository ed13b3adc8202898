package app.accounts

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.model.Account
import app.storage.ContextUtils
import app.storage.SaveLogin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The accounts signed in on this device (the settings' account list, at most three): the current
 * session and the ones kept beside it in the session store, each with its token.
 */
object Accounts {
    private val KEY = stringSetPreferencesKey("accounts")

    private fun store(context: Context) = ContextUtils.sessionStore(context.applicationContext as Application)

    private fun kept(p: Preferences): List<Account> =
        p[KEY].orEmpty().mapNotNull { entry -> entry.split('\n').takeIf { it.size == 2 }?.let { Account(it[0], it[1]) } }

    private fun current(p: Preferences): Account? =
        Account(p[SaveLogin.NICK].orEmpty(), p[SaveLogin.TOKEN].orEmpty()).takeIf { it.token.isNotEmpty() }

    /** The current account first, then the kept ones. */
    fun flow(context: Context): Flow<List<Account>> = store(context).data.map { p ->
        (listOfNotNull(current(p)) + kept(p)).distinctBy { it.nick.lowercase() }
    }

    /** Keeps the current session in the list, so it can be switched back to. */
    private fun keepCurrent(p: MutablePreferences) {
        val account = current(p) ?: return
        p[KEY] = (kept(p).filterNot { it.nick.equals(account.nick, true) } + account).map { it.nick + "\n" + it.token }.toSet()
    }

    /** Takes the current account off the list (it is logged out). */
    fun forgetCurrent(p: MutablePreferences) {
        val nick = p[SaveLogin.NICK] ?: return
        p[KEY] = kept(p).filterNot { it.nick.equals(nick, true) }.map { it.nick + "\n" + it.token }.toSet()
    }

    /** Signs in as [account]; the account left stays on the list. */
    suspend fun switchTo(context: Context, account: Account) {
        store(context).edit { p ->
            keepCurrent(p)
            p[SaveLogin.NICK] = account.nick
            p[SaveLogin.TOKEN] = account.token
        }
    }

    /** Opens the login for another account: the current one stays on the list, the session is cleared. */
    suspend fun add(context: Context) {
        store(context).edit { p ->
            keepCurrent(p)
            p.remove(SaveLogin.NICK)
            p.remove(SaveLogin.TOKEN)
        }
    }
}
