/*
 * Draws a round scroll-down button with an optional unread badge, used as AnimatedVisibility
 * content; the scope parameter is not read. The outer Box stacks the 46 dp button and the badge,
 * so the badge can be aligned against the button's top center. onClick is attached to the inner
 * circle only.
 */
package app.chat.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.i18n.translate
import app.theme.scrollButtonBackground
import app.theme.scrollButtonContent
import app.ui.AnimatedBadge

class ScrollToBottomContent(
    private val onClick: () -> kotlin.Unit,
    private val unreadCount: Int,
) {
@Composable
operator fun invoke(scope: AnimatedVisibilityScope) {
    Box(Modifier) {
        // Modifier order matters here. The shadow comes before clip so it falls outside the
        // circle, and clip then bounds the background and the click area to the circle.
        Box(
            modifier = Modifier
                .size(46.dp)
                .shadow(6.dp, CircleShape)
                .clip(CircleShape)
                .background(scrollButtonBackground(), RectangleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // The icon carries a content description, so accessibility services can announce it.
            Icon(Icons.Filled.KeyboardArrowDown, "Вниз".translate(), Modifier.size(28.dp), scrollButtonContent())
        }
        // Unread counter sits above the button.
        if (unreadCount > 0) AnimatedBadge(unreadCount, Modifier.align(Alignment.TopCenter).offset(0.dp, (-10).dp))
    }
}
}
