// Stands for the shrunk name of Compose's platform HapticFeedback; a(type) is performHapticFeedback, whose mangled name Java cannot call.
package o0

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

object b_2 {
    /** feedback.performHapticFeedback(HapticFeedbackType(type)): 0 is LongPress, 9 TextHandleMove. */
    @JvmStatic
    fun a(feedback: HapticFeedback, type: Int) = feedback.performHapticFeedback(HapticFeedbackType(type))
}
