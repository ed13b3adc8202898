package app.storage

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.sessionDataStore: DataStore<Preferences> by preferencesDataStore(name = "session")

object ContextUtils {
    /** The data store that holds the signed-in nick and token. */
    fun sessionStore(app: Application): DataStore<Preferences> = app.sessionDataStore
}
