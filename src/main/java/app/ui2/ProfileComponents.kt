/*
 * Draws the head of a profile page: an avatar that shrinks and fades as the collapse fraction
 * grows, the name with an optional badge, a subtitle, and a row of equal-width buttons that ends
 * in a QR button. ProfileHeader stacks these in a centred Column and lays each button out through
 * HeaderButton. An optional trailing slot overlays the top end. The avatar and photo functions
 * pack their arguments into Pairs and pass them with the caller's composer to stored composable
 * lambdas, which unpack them.
 */
@file:JvmName("ProfileComponents")

package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drawing.LocaleStrings
import app.ui3.ColorSchemeTokens
import avatar.RemoteAvatar

/** The profile avatar's size in dp. */
@JvmField val avatarSize = 100f

/**
 * The head of a profile: the avatar (tap: [onAvatar]) shrinking and fading as the page scrolls
 * ([scroll] gives the collapse, FractionProvider's scroll offset / 260 px), the name with the verified
 * badge, the [subtitle] in [color], then one button per action item and a QR button for [nick]
 * ([onQr]). [top] is the space above (the status bar and the top bar); [trailing] sits at the top
 * end.
 */
@JvmName("ProfileHeader")
@Composable
fun ProfileHeader(
    scroll: () -> Any?,
    top: Dp,
    title: String,
    subtitle: String,
    color: Color,
    onAvatar: () -> Unit,
    avatar: @Composable () -> Unit,
    items: List<ActionItem>,
    trailing: (@Composable () -> Unit)? = null,
    verified: Boolean,
    nick: String,
    onQr: () -> Unit
) {
    // The cast throws if the provider returns anything but a Float. Clamping keeps overscroll from
    // inverting the effect: 1.3 becomes 1, and -0.2 becomes 0.
    val fraction = (scroll() as Float).coerceIn(0f, 1f)
    Box(Modifier.fillMaxWidth()) {
        Column(
            Modifier.fillMaxWidth().padding(top = top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The graphicsLayer changes only drawing, so the box keeps taking 100 dp of layout
            // while it shrinks, and the text below never moves.
            Box(
                Modifier.size(avatarSize.dp)
                    .graphicsLayer {
                        // At fraction 0.5 the scale is 0.8 and the alpha 0.5. When fully collapsed
                        // the scale is 0.6 and the alpha 0, so the avatar is invisible but still
                        // laid out.
                        val scale = 1f - 0.4f * fraction
                        scaleX = scale
                        scaleY = scale
                        alpha = 1f - fraction
                    }
                    .clip(CircleShape)
                    .clickable(onClick = onAvatar),
                contentAlignment = Alignment.Center
            ) {
                avatar()
            }
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    title,
                    color = ColorSchemeTokens.textPrimary(),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The spacer sits inside the condition, so an unverified name gets no trailing
                // gap.
                if (verified) {
                    Spacer(Modifier.width(6.dp))
                    Icon(
                        Icons.Filled.CheckCircle,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = ColorSchemeTokens.accent()
                    )
                }
            }
            Spacer(Modifier.height(2.dp))
            Text(subtitle, color = color, fontSize = 14.sp, maxLines = 1)
            Spacer(Modifier.height(16.dp))
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                for (item in items) {
                    // Every button, QR included, gets weight 1. With three items the row splits
                    // into four equal buttons after the 8 dp gaps.
                    HeaderButton(item.label, item.icon, item.onClick, Modifier.weight(1f))
                }
                // The QR button has no icon, so HeaderButton draws only its translated label.
                HeaderButton(LocaleStrings.translate("QR"), null, onQr, Modifier.weight(1f))
            }
        }
        // The trailing slot lives in the outer Box, so it overlays the column instead of pushing
        // it down. The same top padding aligns it with the avatar's top.
        if (trailing != null) {
            Box(Modifier.align(Alignment.TopEnd).padding(top = top, end = 16.dp)) {
                trailing()
            }
        }
    }
}

@Composable
private fun HeaderButton(
    label: String?,
    icon: androidx.compose.ui.graphics.vector.ImageVector?,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The caller's modifier comes first so its weight applies. The clip comes before the
    // background and clickable, so the fill and the ripple both follow the rounded corners.
    Column(
        modifier.clip(RoundedCornerShape(12.dp))
            .background(ColorSchemeTokens.surface())
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label doubles as the icon's content description. With both icon and label null, the
        // button is an empty padded tile.
        if (icon != null) {
            Icon(icon, contentDescription = label, modifier = Modifier.size(22.dp), tint = ColorSchemeTokens.accent())
            Spacer(Modifier.height(4.dp))
        }
        if (label != null) {
            Text(label, color = ColorSchemeTokens.accent(), fontSize = 12.sp, maxLines = 1)
        }
    }
}

/**
 * The argument is unpacked as the id, then the size and the name from the inner Pair.
 */
private val avatarContent: @Composable (Pair<String, Pair<Int, String>>) -> Unit = { (id, rest) -> app.avatar.UserAvatar(id, rest.first, name = rest.second) }

/** The round avatar of [id] (its picture over the letter avatar of [name]), [size] dp across, in its compiled form (modifier and flag at their defaults). */
fun avatar(id: String, size: Float, modifier: Modifier?, flag: Boolean, name: String, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) {
    // The size is truncated to an Int when packed, so 40.7f reaches the avatar as 40.
    K.composable<(Pair<String, Pair<Int, String>>, androidx.compose.runtime.Composer, Int) -> Unit>(avatarContent).invoke(id to (size.toInt() to name), composer, 0)
}

/**
 * The argument is unpacked into the avatar id and the modifier it fills.
 */
private val photoContent: @Composable (Pair<String, Modifier>) -> Unit = { (id, modifier) -> RemoteAvatar(id, modifier) }

/** The uploaded picture of [id] filling [modifier], in its compiled form. */
fun photo(id: String, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
    K.composable<(Pair<String, Modifier>, androidx.compose.runtime.Composer, Int) -> Unit>(photoContent).invoke(id to modifier, composer, 0)
}
