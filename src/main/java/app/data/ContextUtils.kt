package app.data

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

private val Context.profileDataStore: DataStore<Preferences> by preferencesDataStore(name = "profile")

object ContextUtils {
    /** Where the profile's local saves run: off the main thread. */
    fun backgroundContext(app: Application): CoroutineContext = Dispatchers.IO

    /** The data store that holds the own profile's name and bio as last saved. */
    fun profileStore(app: Application): DataStore<Preferences> = app.profileDataStore
}
