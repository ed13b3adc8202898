// Stands for the shrunk name of Compose foundation's SpacerKt; b(composer, modifier) is Spacer(modifier).
package t

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object e_2 {
    /** Spacer(modifier). */
    @JvmStatic
    fun b(composer: Composer, modifier: Modifier) {
        composable<(Modifier, Composer, Int) -> Unit>(spacer).invoke(modifier, composer, 0)
    }
}

/** Casts a @Composable lambda to its compiled FunctionN type, without the arity check `as` makes. */
@Suppress("UNCHECKED_CAST")
private fun <T> composable(value: Any): T = value as T

private val spacer: @Composable (Modifier) -> Unit = { modifier -> Spacer(modifier) }
