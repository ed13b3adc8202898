package avatar

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The letter avatar drawn under an avatar picture, in its compiled form (composer and changed last). */
object AvatarFallback {
    private val initialsContent: @Composable (String) -> Unit = { name ->
        BoxWithConstraints(Modifier.fillMaxSize()) { Avatar(name, minOf(maxWidth, maxHeight)) }
    }

    /** The first letter of [name] on the accent circle, filling the enclosing box. */
    @JvmStatic
    fun initials(name: String, composer: Composer, changed: Int) {
        K.composable<(String, Composer, Int) -> Unit>(initialsContent).invoke(name, composer, 0)
    }
}
