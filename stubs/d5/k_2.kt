// Stands for a shrunk merged lambda class (a draw block picked by kind); kind 8 draws the captured content draw scope's content.
package d5

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class k_2(private val kind: Int, private val captured: Any?) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = when (kind) {
        // { captured.drawContent() }
        8 -> (captured as ContentDrawScope).drawContent()
        else -> throw IllegalStateException("k_2 kind $kind")
    }
}
