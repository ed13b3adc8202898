// Stands for the shrunk name of Compose's DrawModifierNode; f(scope) is its draw().
package y0

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode

interface o_2 : DrawModifierNode {
    /** draw(). */
    fun f(drawScope: ContentDrawScope)

    override fun ContentDrawScope.draw() = f(this)
}
