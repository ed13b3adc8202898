// Stands for Compose animation's SizeTransform factory (AnimatedContentKt.SizeTransform$default), as a NavHost size transform returns it (a guess).
package app.nav.transition

import androidx.compose.animation.SizeTransform

object NavHostAnimationSpecs {
    /** SizeTransform() with its defaults (clip = true, the default size spring). */
    @JvmStatic
    fun factory(): SizeTransform = SizeTransform()
}
