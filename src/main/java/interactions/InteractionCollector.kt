package interactions

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import app.ui3.ScaleDownAnimationJob
import app.ui3.ToggleIndicationNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects a press-to-shrink node's interactions: keeps the presses still down in [active] and,
 * on each press, release or cancel, animates the node's scale towards pressed (any press down) or
 * released.
 */
internal class InteractionCollector(
    private val active: ArrayList<Any>,
    private val scope: CoroutineScope,
    private val node: ToggleIndicationNode,
    val kind: Int,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (value) {
            is PressInteraction.Press -> active.add(value)
            is PressInteraction.Release -> active.remove(value.press)
            is PressInteraction.Cancel -> active.remove(value.press)
            else -> return
        }
        val pressed = active.isNotEmpty()
        scope.launch { ScaleDownAnimationJob(node, pressed).run() }
    }
}
