// Stands for the app's Coil transition factory: a crossfade.
package startup

import coil.transition.CrossfadeTransition
import coil.transition.Transition

object ImageTransition {
    @JvmField
    val DEFAULT: Transition.Factory = CrossfadeTransition.Factory()
}
