// Stands for the shrunk name of Compose foundation's InteractionSource; l_2() builds a MutableInteractionSource.
package s

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource

typealias l_2 = InteractionSource

/** MutableInteractionSource(). */
fun l_2(): MutableInteractionSource = MutableInteractionSource()


