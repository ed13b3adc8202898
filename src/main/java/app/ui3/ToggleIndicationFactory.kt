/*
 * Singleton indication factory that gives each InteractionSource its own ToggleIndicationNode.
 * Identity equality with a constant hash makes every reference to it compare equal.
 */
package app.ui3

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.DelegatableNode
import app.ui.f0_2

internal object ToggleIndicationFactory : f0_2 {
    
    override fun b(interactionSource: InteractionSource): DelegatableNode =
        ToggleIndicationNode(
            source = interactionSource
        )
    
    override fun hashCode(): Int = 1175041
    
    override fun equals(other: Any?): Boolean = other === this
}
