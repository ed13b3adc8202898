package avatar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp

/** Avatars in their compiled form. */
object AvatarViews {
    private val letterContent: @Composable (Pair<String, Float>) -> Unit = { (name, size) -> Avatar(name, size.dp) }

    /** The letter avatar of [name] at [size] dp (avatar.Avatar); the modifier, flag and [extra] have no part in it. */
    @JvmStatic
    fun letterAvatar(name: String, size: Float, modifier: Any?, flag: Boolean, extra: Any?, composer: Composer, changed: Int, default: Int) {
        K.composable<(Pair<String, Float>, Composer, Int) -> Unit>(letterContent).invoke(name to size, composer, 0)
    }
}
