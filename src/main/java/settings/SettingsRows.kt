/*
 * Draws the settings rows as private composable lambdas: icon rows, switch rows and indented
 * dividers. They are reached through static functions shaped like compiled composables, with the
 * Composer and changed bits last. Each entry point packs its arguments into a small private call
 * object and invokes the matching lambda through K.composable, always passing 0 as the changed
 * value.
 */
package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.ColorSchemeTokens

/** The settings screens' rows, called in their compiled form (composer and changed last). */
object SettingsRows {
    /**
     * Carries the item row's arguments as one value because the lambda takes a single parameter. A
     * null onClick leaves the row without a clickable.
     */
    private class ItemCall(val icon: ImageVector, val title: String, val subtitle: String, val onClick: (() -> Unit)?)

    /**
     * Holds the switch row's arguments. modifier is never null here, because switchItem puts
     * Modifier in place of a null one.
     */
    private class SwitchCall(val title: String, val icon: ImageVector, val checked: Boolean, val modifier: Modifier, val onToggle: (Boolean) -> Unit)

    /** A row with an icon, a title and a subtitle; tapping it runs [onClick] (none: not clickable). */
    @JvmStatic
    fun item(icon: ImageVector, title: String, subtitle: String, onClick: (() -> Unit)?, composer: Composer, changed: Int, default: Int) {
        K.composable<(ItemCall, Composer, Int) -> Unit>(itemContent).invoke(ItemCall(icon, title, subtitle, onClick), composer, 0)
    }

    /** A row with an icon, a title and a switch; tapping the row or the switch runs [onToggle] with the new value. */
    @JvmStatic
    fun switchItem(title: String, icon: ImageVector, checked: Boolean, modifier: Modifier?, onToggle: (Any?) -> Unit, composer: Composer, changed: Int) {
        // onToggle arrives as (Any?) -> Unit and fits the (Boolean) -> Unit field through
        // parameter contravariance, so it receives the new Boolean.
        K.composable<(SwitchCall, Composer, Int) -> Unit>(switchContent)
            .invoke(SwitchCall(title, icon, checked, modifier ?: Modifier, onToggle), composer, 0)
    }

    /** The thin line between rows. */
    @JvmStatic
    fun divider(changed: Int, composer: Composer) {
        // divider takes changed before composer, the reverse of item and switchItem.
        K.composable<(Composer, Int) -> Unit>(dividerContent).invoke(composer, 0)
    }

    /**
     * clickable comes before padding, so the whole padded row takes the tap and ripple, not just
     * its content.
     */
    private val itemContent: @Composable (ItemCall) -> Unit = { c ->
        val onClick = c.onClick
        Row(
            (if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(c.icon, null, Modifier.size(24.dp), ColorSchemeTokens.muted())
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives the text column the width left after the 24 dp icon and the 16 dp
            // gap.
            Column(Modifier.weight(1f)) {
                Text(c.title, color = ColorSchemeTokens.textPrimary(), fontSize = 16.sp)
                // An empty subtitle draws no second line, so the row shrinks to the title's
                // height.
                if (c.subtitle.isNotEmpty()) {
                    Text(c.subtitle, color = ColorSchemeTokens.muted(), fontSize = 13.sp)
                }
            }
        }
    }

    /**
     * The row's clickable and the Switch both report !checked. The switch moves only when the
     * caller passes a new checked value back in.
     */
    private val switchContent: @Composable (SwitchCall) -> Unit = { c ->
        Row(
            c.modifier
                .clickable { c.onToggle(!c.checked) }
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(c.icon, null, Modifier.size(24.dp), ColorSchemeTokens.muted())
            Spacer(Modifier.width(16.dp))
            Text(c.title, Modifier.weight(1f), color = ColorSchemeTokens.textPrimary(), fontSize = 16.sp)
            // Only the checked track and thumb take theme colours; the unchecked state keeps the
            // Material defaults.
            Switch(
                checked = c.checked,
                onCheckedChange = c.onToggle,
                colors = SwitchDefaults.colors(checkedTrackColor = ColorSchemeTokens.accent(), checkedThumbColor = ColorSchemeTokens.onAccent()),
            )
        }
    }

    /**
     * The 56 dp start is 16 dp row padding plus the 24 dp icon plus the 16 dp spacer, so the line
     * begins under the row titles rather than under the icons.
     */
    private val dividerContent: @Composable () -> Unit = {
        HorizontalDivider(Modifier.padding(start = 56.dp), color = ColorSchemeTokens.muted().copy(alpha = 0.2f))
    }
}
