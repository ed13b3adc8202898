// Stands for the shrunk name of DataStore's MutablePreferences.
package s1

typealias b_2 = androidx.datastore.preferences.core.MutablePreferences
