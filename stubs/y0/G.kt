// Stands for the shrunk name of Compose's node draw scope (LayoutNodeDrawScope, internal), typed as the public ContentDrawScope it implements.
package y0

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer

typealias G = ContentDrawScope

/** drawContent(). */
fun ContentDrawScope.a() = drawContent()

/** The draw scope it hands drawing on to (its canvasDrawScope), here the scope itself. */
val ContentDrawScope.k: DrawScope get() = this

/** drawContext. */
fun ContentDrawScope.G(): DrawContext = drawContext

/** DrawContext.canvas. */
fun DrawContext.f(): Canvas = canvas

/** DrawContext.graphicsLayer. */
val DrawContext.m: GraphicsLayer? get() = graphicsLayer
