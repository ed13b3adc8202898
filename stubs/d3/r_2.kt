// Stands for the shrunk name of a merged static holder: DataStore's PreferencesKeys (U is stringPreferencesKey), Compose's ClipKt (t is clip) and the app's media address (K).
package d3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

object r_2 {
    @JvmStatic
    fun U(name: String): Preferences.Key<String> = stringPreferencesKey(name)

    /** modifier.clip(shape). */
    @JvmStatic
    fun t(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** The app's media address of a media key or URL (media.mediaUrl). */
    @JvmStatic
    fun K(path: String): String = media.mediaUrl(path)

    /** Icons.Outlined.Person (a material-icons getter merged in). */
    @JvmStatic
    fun H(): ImageVector = Icons.Outlined.Person
}
