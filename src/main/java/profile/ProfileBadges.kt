package profile

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.chat2.SettingsScreenLambda
import app.ui3.ColorSchemeTokens

/** The verified badge, [size] dp across. */
@Composable
fun VerifiedBadge(size: Int) {
    Icon(Icons.Filled.CheckCircle, contentDescription = null, modifier = Modifier.size(size.dp), tint = ColorSchemeTokens.accent())
}

/**
 * The profile's card for sharing, in a dialog: the first commit's "My QR" card (SettingsScreenLambda
 * kind 3: the QR code of the profile link of [nick], its @handle and letter avatar). [title] is the
 * caller's name for the profile; the card shows the app's.
 */
@Composable
fun ProfileQrDialog(title: String, nick: String, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        SettingsScreenLambda(nick, 3, "").invoke(currentComposer, 7)
    }
}
