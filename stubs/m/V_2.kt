// Stands for the shrunk name of Compose animation's Slide (slideOffset, animationSpec).
package m

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class V_2(val slideOffset: (IntSize) -> IntOffset, val animationSpec: FiniteAnimationSpec<*>)
