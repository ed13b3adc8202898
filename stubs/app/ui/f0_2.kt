// Stands for the shrunk name of Compose foundation's IndicationNodeFactory; b(source) is create(source).
package app.ui

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.DelegatableNode

interface f0_2 : IndicationNodeFactory {
    /** create(interactionSource). */
    fun b(interactionSource: InteractionSource): DelegatableNode

    override fun create(interactionSource: InteractionSource): DelegatableNode = b(interactionSource)
}
