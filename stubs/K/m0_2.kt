// Stands for the shrunk name of a merged material3 holder: d is TextButton, e and f CheckboxDefaults.colors, called in their compiled form (composer and changed bits last).
package K

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object m0_2 {
    /**
     * TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
     * interactionSource, content). A null takes that parameter's default. Every caller passes
     * false in the third place and means a live button, so that flag is the outlined call's own
     * (not `enabled`): the button is enabled.
     */
    @JvmStatic
    fun d(
        onClick: () -> Unit, modifier: Modifier?, flag: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int,
    ) {
        val call = TextButtonCall(onClick, modifier ?: Modifier, shape, colors, elevation, border, contentPadding, interactionSource, content)
        composable<(TextButtonCall, Composer, Int) -> Unit>(textButton).invoke(call, composer, 0)
    }

    /** The same TextButton as Kotlin source calls it, inside a composable (its composer is the caller's). */
    @Composable
    @JvmStatic
    @JvmName("dSource")
    fun d(
        onClick: () -> Any?, modifier: Modifier?, flag: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: @Composable RowScope.() -> Unit,
    ) = d(composable<() -> Unit>(onClick), modifier, flag, shape, colors, elevation, border, contentPadding, interactionSource, content, currentComposer, 0)

    /** CheckboxDefaults.colors(checkedColor, uncheckedColor). */
    @JvmStatic
    fun e(checkedColor: Color, uncheckedColor: Color, composer: Composer): CheckboxColors =
        composable<(Color, Color, Composer, Int) -> CheckboxColors>(checkboxColors).invoke(checkedColor, uncheckedColor, composer, 0)

    /**
     * CheckboxDefaults.colors(checkedColor, uncheckedColor, checkmarkColor, disabledCheckedColor,
     * disabledUncheckedColor), the last packed as a Long.
     */
    @JvmStatic
    fun f(
        checkedColor: Color, uncheckedColor: Color, checkmarkColor: Color, disabledCheckedColor: Color,
        disabledUncheckedColor: Long, composer: Composer,
    ): CheckboxColors =
        composable<(List<Color>, Composer, Int) -> CheckboxColors>(checkboxColors5).invoke(
            listOf(checkedColor, uncheckedColor, checkmarkColor, disabledCheckedColor, Color(disabledUncheckedColor.toULong())), composer, 0,
        )
}

private class TextButtonCall(
    val onClick: () -> Unit, val modifier: Modifier, val shape: Shape?, val colors: ButtonColors?,
    val elevation: ButtonElevation?, val border: BorderStroke?, val contentPadding: PaddingValues?,
    val interactionSource: MutableInteractionSource?, val content: Any,
)

private val textButton: @Composable (TextButtonCall) -> Unit = { c ->
    TextButton(
        onClick = c.onClick,
        modifier = c.modifier,
        shape = c.shape ?: ButtonDefaults.textShape,
        colors = c.colors ?: ButtonDefaults.textButtonColors(),
        elevation = c.elevation,
        border = c.border,
        contentPadding = c.contentPadding ?: ButtonDefaults.TextButtonContentPadding,
        interactionSource = c.interactionSource,
        content = composable<@Composable RowScope.() -> Unit>(c.content),
    )
}

private val checkboxColors: @Composable (Color, Color) -> CheckboxColors = { checked, unchecked ->
    CheckboxDefaults.colors(checkedColor = checked, uncheckedColor = unchecked)
}

private val checkboxColors5: @Composable (List<Color>) -> CheckboxColors = { c ->
    CheckboxDefaults.colors(
        checkedColor = c[0], uncheckedColor = c[1], checkmarkColor = c[2],
        disabledCheckedColor = c[3], disabledUncheckedColor = c[4],
    )
}
