// Stands for the shrunk record (f) and draw (c) of Compose's GraphicsLayer; Kotlin users import them (import j0.f, j0.c).
package j0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/** record(density, layoutDirection, size, block), the IntSize passed packed (width high, height low). */
fun GraphicsLayer.f(density: Density, layoutDirection: LayoutDirection, size: Long, block: (DrawScope) -> Unit) =
    record(density, layoutDirection, IntSize((size shr 32).toInt(), size.toInt()), block)

/**
 * draw(canvas, parentLayer): the layer's own draw is internal, so this draws it through the public
 * drawLayer of a draw scope on that canvas whose current layer is parentLayer, which makes the same call.
 */
fun GraphicsLayer.c(canvas: Canvas, parentLayer: GraphicsLayer?) {
    val layer = this
    CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, canvas, Size(size.width.toFloat(), size.height.toFloat()), parentLayer) {
        drawLayer(layer)
    }
}

/** toImageBitmap(): the layer's recorded content as a bitmap. */
suspend fun GraphicsLayer.j(): androidx.compose.ui.graphics.ImageBitmap = toImageBitmap()
