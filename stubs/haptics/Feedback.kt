// Stands for Compose's HapticFeedback.performHapticFeedback under an invented name: perform(type).
package haptics

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** performHapticFeedback(HapticFeedbackType(type)): 0 is LongPress. */
fun HapticFeedback.perform(type: Int) = performHapticFeedback(HapticFeedbackType(type))
