// Stands for the shrunk name of Compose's TextUnit helpers; p(n) is n.sp, packed as Compose packs a TextUnit (unit type in the high bits, the float's bits low).
package u6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.outlined.SpeakerNotesOff
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    /** Icons.Filled.Refresh. */
    @JvmStatic
    fun n(): ImageVector = Icons.Filled.Refresh

    /** n.sp, packed. */
    @JvmStatic
    fun p(n: Int): Long = packTextUnit(SP, n.toFloat())

    // Also material-icons pieces: m() is Icons.Outlined.PushPin; n() Icons.Filled.Refresh (the crop
    // editor's reset); g the cache the inlined
    // Outlined.CheckCircle builder fills.

    /** Icons.Outlined.PushPin. */
    @JvmStatic
    fun m(): ImageVector = Icons.Outlined.PushPin

    /** Icons.Outlined.SpeakerNotesOff. */
    @JvmStatic
    fun s(): ImageVector = Icons.Outlined.SpeakerNotesOff

    /** The Outlined.CheckCircle vector, once built. */
    @JvmField
    var g: ImageVector? = null
}

internal const val SP = 0x1_0000_0000L
internal const val EM = 0x2_0000_0000L

internal fun packTextUnit(type: Long, value: Float): Long = type or (value.toRawBits().toLong() and 0xFFFFFFFFL)
