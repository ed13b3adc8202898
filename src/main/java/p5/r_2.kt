package p5

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import app.ui3.AppColors
import app.ui3.ColorSchemeTokens

/**
 * The chat's background pattern ("Узор на фоне" in the appearance settings): the chat background
 * with small dots in a staggered grid, filling its box. Called in its compiled form (modifier,
 * composer, changed bits); a null modifier fills the parent.
 */
object r_2 {
    @JvmStatic
    fun a(modifier: Modifier?, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        composable<(Modifier, Composer, Int) -> Unit>(pattern).invoke(modifier ?: Modifier.fillMaxSize(), composer, 0)
    }
}

private val pattern: @Composable (Modifier) -> Unit = { modifier ->
    val dot = ColorSchemeTokens.muted().copy(alpha = 0.14f)
    Canvas(modifier.background(AppColors.background())) {
        val step = 22.dp.toPx()
        val radius = 1.5.dp.toPx()
        var row = 0
        var y = step / 2
        while (y < size.height) {
            var x = if (row % 2 == 0) step / 2 else step
            while (x < size.width) {
                drawCircle(dot, radius, Offset(x, y))
                x += step
            }
            y += step
            row++
        }
    }
}

/** Casts a @Composable lambda to its compiled FunctionN type without the arity check `as` makes (a ComposableLambda reports arity 2 there). */
@Suppress("UNCHECKED_CAST")
private fun <T> composable(value: Any): T = value as T
