// Stands for the shrunk name of DataStore's PreferencesKeys; U is stringPreferencesKey.
package d3

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

object r_2 {
    @JvmStatic
    fun U(name: String): Preferences.Key<String> = stringPreferencesKey(name)
}
