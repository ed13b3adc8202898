// Stands for a shrunk merged lambda class (a draw block picked by kind); kind 27 is the block of Compose's DrawScope.record: it draws block with the outer scope's context onto the recording canvas.
package A

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.draw

class l_2(private val outer: DrawScope, private val kind: Int, private val block: Any?) : (DrawScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: DrawScope) = when (kind) {
        // As DrawScope.record's block: outer.draw(density, layoutDirection, canvas, size, layer, block),
        // taking the recording scope's context.
        27 -> with(scope.drawContext) {
            outer.draw(density, layoutDirection, canvas, size, graphicsLayer, block as DrawScope.() -> Unit)
        }
        else -> throw IllegalStateException("l_2 kind $kind")
    }
}
