// Stands for the shrunk name of Coil 2's SingletonAsyncImageKt; b is AsyncImage(model, contentDescription, modifier, contentScale) in its compiled form.
package r3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

object q_2 {
    private class ImageCall(val model: Any?, val contentDescription: String?, val modifier: Modifier, val contentScale: ContentScale)

    private val image: @Composable (ImageCall) -> Unit = { c ->
        AsyncImage(model = c.model, contentDescription = c.contentDescription, modifier = c.modifier, contentScale = c.contentScale)
    }

    /** AsyncImage(model, contentDescription, modifier, contentScale = contentScale). */
    @JvmStatic
    fun b(model: Any?, contentDescription: String?, modifier: Modifier, contentScale: ContentScale, composer: Composer, changed: Int) {
        K.composable<(ImageCall, Composer, Int) -> Unit>(image).invoke(ImageCall(model, contentDescription, modifier, contentScale), composer, 0)
    }
}
