// Stands for the shrunk name of Media3's Presentation: f(width, height, layout) = createForWidthAndHeight.
package M1

import androidx.media3.effect.Presentation

object W_2 {
    /** Presentation.createForWidthAndHeight(width, height, layout). */
    @JvmStatic
    fun f(width: Int, height: Int, layout: Int): Presentation = Presentation.createForWidthAndHeight(width, height, layout)
}
