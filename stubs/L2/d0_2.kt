// Stands for the shrunk name of Media3's Transformer.Builder: c() removeAllListeners() [guess: a no-arg call on a fresh builder], j the encoder factory (setEncoderFactory), g.a(listener) addListener, a() build(); and Transformer.d(item, path) = start(EditedMediaItem, String).
package L2

import android.content.Context
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Transformer

class d0_2(context: Context) {
    private val builder = Transformer.Builder(context)

    /** removeAllListeners(). */
    fun c() {
        builder.removeAllListeners()
    }

    /** The encoder factory (setEncoderFactory). */
    var j: r_2? = null
        set(value) {
            field = value
            if (value != null) builder.setEncoderFactory(value.factory)
        }

    /** The listeners: a(listener) is addListener. */
    val g = Listeners()

    inner class Listeners {
        /** addListener(listener). */
        fun a(listener: Transformer.Listener) {
            builder.addListener(listener)
        }
    }

    /** build(). */
    fun a(): Transformer = builder.build()
}

/** Transformer.start(editedMediaItem, path). */
fun Transformer.d(item: EditedMediaItem, path: String) = start(item, path)
