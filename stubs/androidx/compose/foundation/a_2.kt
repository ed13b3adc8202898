// Stands for the shrunk name of Compose foundation's BackgroundKt and ClickableKt (b background with the colour packed as Long, f clickable with its $default mask, e clickable with an interaction source and indication).
package androidx.compose.foundation

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    /** modifier.background(color, shape); the colour packed as Color.value. */
    @JvmStatic
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /**
     * modifier.clickable(enabled, onClickLabel, onClick = onClick); bit 0 of [mask] takes
     * enabled's default (true), bit 1 onClickLabel's (null), bit 2 role's (null, the only value).
     */
    @JvmStatic
    fun f(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Any?, mask: Int): Modifier =
        modifier.clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
            // The same instance the caller keeps (a Function0 returning Unit or any value).
            onClick = @Suppress("UNCHECKED_CAST") (onClick as () -> Unit),
        )

    /**
     * modifier.clickable(interactionSource, indication, enabled, onClickLabel, role, onClick); bit 2
     * of [mask] takes enabled's default (true), bits 3 and 4 onClickLabel's and role's (null, the only values).
     */
    @JvmStatic
    fun e(modifier: Modifier, interactionSource: InteractionSource?, indication: Indication?, enabled: Boolean, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(
            interactionSource = interactionSource as MutableInteractionSource?,
            indication = indication,
            enabled = if (mask and 4 != 0) true else enabled,
            onClick = onClick,
        )
}
