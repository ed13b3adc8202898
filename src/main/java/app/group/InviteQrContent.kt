/*
 * Lays out the invite QR card as one centred column: the title, a fixed 220 dp square holding
 * either a spinner or the QR image, then the link and subtitle. The square keeps its size whether
 * it is empty, loading or filled, so the text below never shifts.
 */
package app.group

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.ColorSchemeTokens

/**
 * The invite link's QR card: [title], the code (a spinner while [loading], nothing when there is no
 * image), the [link] and [subtitle] under it.
 */
@Composable
fun InviteQrContent(link: String, qr: ImageBitmap?, title: String, subtitle: String, loading: Boolean) {
    Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, color = ColorSchemeTokens.textPrimary(), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(12.dp))
        Box(Modifier.size(220.dp), contentAlignment = Alignment.Center) {
            // Loading takes priority over an image already present; with neither set, the box
            // stays empty.
            when {
                loading -> CircularProgressIndicator(color = ColorSchemeTokens.accent())
                // The link serves as the image's accessibility description, so screen readers
                // announce the link.
                qr != null -> Image(qr, contentDescription = link, modifier = Modifier.size(220.dp))
            }
        }
        Spacer(Modifier.height(12.dp))
        // The link uses the accent colour and the subtitle below it the secondary text colour.
        Text(link, color = ColorSchemeTokens.accent(), fontSize = 15.sp, textAlign = TextAlign.Center)
        Text(subtitle, color = ColorSchemeTokens.textSecondary(), fontSize = 13.sp, textAlign = TextAlign.Center)
    }
}
