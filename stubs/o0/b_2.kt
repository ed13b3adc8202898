// Stands for the shrunk name of Compose's platform HapticFeedback (PlatformHapticFeedback, internal), typed as the public HapticFeedback it implements, with its shrunk performHapticFeedback a(type); Kotlin users import o0.a.
package o0

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

typealias b_2 = HapticFeedback

/** performHapticFeedback(type) for a packed HapticFeedbackType: 0 LongPress, 9 TextHandleMove. */
fun HapticFeedback.a(type: Int) = performHapticFeedback(
    when (type) {
        0 -> HapticFeedbackType.LongPress
        9 -> HapticFeedbackType.TextHandleMove
        else -> throw IllegalArgumentException("HapticFeedbackType $type")
    }
)
