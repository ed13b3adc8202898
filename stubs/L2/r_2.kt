// Stands for the shrunk name of Media3's DefaultEncoderFactory and its Builder: r_2(context) is the builder (m its requested video encoder settings), r_2(builder) the factory it builds.
package L2

import android.content.Context
import androidx.media3.transformer.DefaultEncoderFactory

class r_2 private constructor(private val context: Context?, private val source: r_2?) {
    /** DefaultEncoderFactory.Builder(context). */
    constructor(context: Context) : this(context, null)

    /** The factory built from [builder] (Builder.build()). */
    constructor(builder: r_2) : this(null, builder)

    /** setRequestedVideoEncoderSettings. */
    var m: p0_2? = null

    /** The DefaultEncoderFactory this stands for. */
    val factory: DefaultEncoderFactory by lazy {
        val b = source!!
        DefaultEncoderFactory.Builder(b.context!!).apply { b.m?.let { setRequestedVideoEncoderSettings(it.settings) } }.build()
    }
}
