// Stands for the shrunk members of Compose's node draw scope (LayoutNodeDrawScope, internal), on the public ContentDrawScope it implements, and of its DrawContext.
package y0

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope

/** The draw scope it hands drawing on to (its canvasDrawScope), here the scope itself. */
val ContentDrawScope.k: DrawScope get() = this

/** center, packed as Compose packs an Offset (x's float bits high, y's low). */
fun DrawScope.X(): Long = center.let { (it.x.toRawBits().toLong() shl 32) or (it.y.toRawBits().toLong() and 0xFFFFFFFFL) }

/** DrawContext.size, packed as Compose packs a Size. */
fun DrawContext.n(): Long = size.let { (it.width.toRawBits().toLong() shl 32) or (it.height.toRawBits().toLong() and 0xFFFFFFFFL) }
