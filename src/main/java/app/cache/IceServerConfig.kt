/*
 * Draws one tappable row of an action sheet. The click covers the row's full width, and the row
 * shows an icon, a fixed gap and the label. The danger flag recolours the label and the icon
 * alike.
 */
package app.cache

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.ColorSchemeTokens

/**
 * One entry of the member action sheet: an icon and a label across the sheet; [danger] draws both
 * in the destructive colour (remove, block).
 */
@Composable
fun IceServerConfig(onClick: () -> Unit, label: String, icon: ImageVector, danger: Boolean) {
    val color = if (danger) ColorSchemeTokens.danger() else ColorSchemeTokens.textPrimary()
    // The click modifier comes before the padding, so the padded area is part of the tap target.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without danger, the icon stays muted while the label takes the primary text colour.
        Icon(icon, null, Modifier.size(22.dp), tint = if (danger) color else ColorSchemeTokens.muted())
        Spacer(Modifier.width(16.dp))
        Text(label, color = color, fontSize = 16.sp)
    }
}
