// Stands for Compose's HapticFeedback under an invented name: perform(type) is performHapticFeedback.
package haptics

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

typealias Feedback = HapticFeedback

/** performHapticFeedback(HapticFeedbackType(type)): 0 is LongPress. */
fun HapticFeedback.perform(type: Int) = performHapticFeedback(HapticFeedbackType(type))
