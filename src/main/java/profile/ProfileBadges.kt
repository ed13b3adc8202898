package profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.ui3.ColorSchemeTokens
import util.handleOf

/** The verified badge, [size] dp across. */
@Composable
fun VerifiedBadge(size: Int) {
    Icon(Icons.Filled.CheckCircle, contentDescription = null, modifier = Modifier.size(size.dp), tint = ColorSchemeTokens.accent())
}

/** The profile's card for sharing: [title] and the @handle of [nick]. No QR image is drawn: the tree has no QR encoder. */
@Composable
fun ProfileQrDialog(title: String, nick: String, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.clip(RoundedCornerShape(16.dp)).background(ColorSchemeTokens.surface()).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(title, color = ColorSchemeTokens.textPrimary(), fontSize = 18.sp)
            Text("@" + handleOf(nick), color = ColorSchemeTokens.textSecondary(), fontSize = 14.sp)
        }
    }
}
