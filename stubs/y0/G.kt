// Stands for the shrunk name of Compose's node draw scope (LayoutNodeDrawScope, internal), typed as the public ContentDrawScope it implements.
package y0

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

typealias G = ContentDrawScope

/** drawContent(). */
fun ContentDrawScope.a() = drawContent()
