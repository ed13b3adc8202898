package app.data

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.startup.AppContainer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Background block that stores the own profile's display name locally; empty means the nick is
 * shown.
 */
class SaveNicknameAction(
    private val holder: AppContainer,
    private val name: String,
    private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ContextUtils.profileStore(holder.app as Application).edit { it[NAME] = name }
    }

    companion object {
        val NAME = stringPreferencesKey("name")
    }
}
