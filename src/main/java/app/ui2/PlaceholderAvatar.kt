@file:JvmName("PlaceholderAvatar")

package app.ui2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import avatar.Avatar

/** The letter avatar of [text], filling the space it is given (under a picture still loading or missing). */
@Composable
fun AvatarPlaceholder(text: String) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        Avatar(text, minOf(maxWidth, maxHeight))
    }
}

private val placeholderContent: @Composable (String) -> Unit = { text -> AvatarPlaceholder(text) }

/** AvatarPlaceholder(text) in its compiled form. */
fun placeholder(text: String, composer: androidx.compose.runtime.Composer, changed: Int) {
    K.composable<(String, androidx.compose.runtime.Composer, Int) -> Unit>(placeholderContent).invoke(text, composer, 0)
}
