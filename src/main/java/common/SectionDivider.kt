package common

import androidx.compose.runtime.Composable
import app.cache.GroupScreens

/** The hairline between the rows of a group or channel card, inset like its text. */
@Composable
fun SectionDivider() {
    GroupScreens.Divider(16)
}
