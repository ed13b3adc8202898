// Stands for the shrunk name of Compose foundation's collectIsPressedAsState coroutine (PressInteractionKt's LaunchedEffect block): q_2(source, isPressed, continuation) collects source's interactions and keeps isPressed true while a press is held.
package s

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** The LaunchedEffect block; the continuation argument of the compiled constructor is unused. */
@Suppress("UNUSED_PARAMETER")
fun q_2(interactionSource: InteractionSource, isPressed: MutableState<*>, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    val pressInteractions = mutableListOf<PressInteraction.Press>()
    interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is PressInteraction.Press -> pressInteractions.add(interaction)
            is PressInteraction.Release -> pressInteractions.remove(interaction.press)
            is PressInteraction.Cancel -> pressInteractions.remove(interaction.press)
        }
        @Suppress("UNCHECKED_CAST")
        (isPressed as MutableState<Boolean>).value = pressInteractions.isNotEmpty()
    }
}
