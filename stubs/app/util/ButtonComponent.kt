// Stands for material3's TextButton under an invented holder, in its compiled form; hands on to K.m0_2.d.
package app.util

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Hands every argument of the compiled-form call on to K.m0_2.d in the same order, first casting
 * onClick to a () -> Unit without an arity check.
 */
object ButtonComponent {
    @JvmStatic
    fun textButton(
        onClick: () -> Any?, modifier: Modifier?, flag: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int,
    ) = K.m0_2.d(K.composable<() -> Unit>(onClick), modifier, flag, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed)
}
