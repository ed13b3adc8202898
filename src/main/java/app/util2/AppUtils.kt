package app.util2

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.outlined.CleaningServices
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

/** The loudspeaker icon (speaker on). */
fun volumeUpIcon(): ImageVector = Icons.AutoMirrored.Filled.VolumeUp

/** Clickable within [shape]: the ripple and the touch area are clipped to it. */
fun Modifier.clickableWithShape(shape: Shape, onClick: () -> Unit): Modifier =
    clip(shape).clickable(onClick = onClick)

/** The Outlined.Search vector, once the chat toolbar's search icon has built it. */
@JvmField
var searchIcon: ImageVector? = null

/** The cleaning icon of the clear-history action. */
fun cleaningServicesIcon(): ImageVector = Icons.Outlined.CleaningServices
