// Stands for a shrunk merged holder of material-icons caches; e is the one the inlined Outlined.ContentCopy builder fills.
package x4

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    /** The Outlined.ContentCopy vector, once built. */
    @JvmField
    var e: ImageVector? = null

    /** enter togetherWith exit (AnimatedContentKt, merged into this holder). */
    @JvmStatic
    fun M(enter: EnterTransition, exit: ExitTransition): ContentTransform = enter togetherWith exit
}
