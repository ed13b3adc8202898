// Stands for the shrunk name of Compose UI's ContentScale.Companion; a is ContentScale.Crop.
package w0

import androidx.compose.ui.layout.ContentScale

object i_2 {
    /** ContentScale.Crop. */
    @JvmField
    val a: ContentScale = ContentScale.Crop
}
