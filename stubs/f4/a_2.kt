// Stands for a shrunk merged class: DataStore preferences' edit (r), Compose's Offset factory (f) and the app's message preview (H, format.replySnippet).
package f4

import androidx.compose.ui.geometry.Offset
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

object a_2 {
    /** The one-line preview of a message (its text, or the name of what it holds): format.replySnippet. */
    @JvmStatic
    fun H(text: String, kind: String): String = format.replySnippet(kind, text)

    /** DataStore<Preferences>.edit(transform). */
    @JvmStatic
    suspend fun r(store: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit): Preferences =
        store.edit(transform)

    /** Offset(x, y), packed as Compose packs it (x's float bits high, y's low). */
    @JvmStatic
    fun f(x: Float, y: Float): Long = Offset(x, y).let {
        (it.x.toRawBits().toLong() shl 32) or (it.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}
