// Stands for the shrunk name of Compose foundation's MutableInteractionSource(): l_2() builds one.
package s

import androidx.compose.foundation.interaction.MutableInteractionSource

/** MutableInteractionSource(). */
fun l_2(): MutableInteractionSource = MutableInteractionSource()
