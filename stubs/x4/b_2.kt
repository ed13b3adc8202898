// Stands for a shrunk merged holder of material-icons caches (e, the inlined Outlined.ContentCopy builder's) and of the app's avatar (h: avatar.Avatar in its compiled form); z and u are Icons.Filled.RotateRight and Icons.Filled.Flip (the crop editor's rotate and mirror).
package x4

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flip
import androidx.compose.material.icons.filled.RotateRight

object b_2 {
    /** Icons.Filled.RotateRight. */
    @JvmStatic
    fun z(): ImageVector = Icons.Filled.RotateRight

    /** Icons.Filled.Flip. */
    @JvmStatic
    fun u(): ImageVector = Icons.Filled.Flip

    /**
     * The round avatar of [key] at [size] dp (avatar.Avatar, keyed by the chat's nick). The modifier,
     * the flag and [name] have no part in the letter avatar.
     */
    @JvmStatic
    fun h(key: String, size: Int, modifier: Modifier?, flag: Boolean, name: String, composer: Composer, changed: Int, default: Int) {
        @Suppress("UNCHECKED_CAST")
        composable<(Pair<String, Int>, Composer, Int) -> Unit>(avatarContent).invoke(key to size, composer, 0)
    }

    /** The Outlined.ContentCopy vector, once built. */
    @JvmField
    var e: ImageVector? = null

    /** enter togetherWith exit (AnimatedContentKt, merged into this holder). */
    @JvmStatic
    fun M(enter: EnterTransition, exit: ExitTransition): ContentTransform = enter togetherWith exit
}

private val avatarContent: @Composable (Pair<String, Int>) -> Unit = { (key, size) -> avatar.Avatar(key, size.dp) }

/** Casts a @Composable lambda to its compiled FunctionN type without the arity check `as` makes (a ComposableLambda reports arity 2 there). */
@Suppress("UNCHECKED_CAST")
private fun <T> composable(value: Any): T = value as T
