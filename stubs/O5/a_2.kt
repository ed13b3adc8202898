// Stands for the shrunk name of a merged static holder: c is the Filled.Palette cache; p is ZXing's QRCodeWriter.encode (QrMatrix its BitMatrix).
package O5

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object a_2 {
    /** The Filled.Palette vector, once built. */
    @JvmField
    var c: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** ZXing's QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun p(contents: String, width: Int, height: Int, hints: Map<*, *>): QrMatrix {
        val bits = QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints as Map<EncodeHintType, *>)
        return object : QrMatrix {
            override val k = bits.width
            override val l = bits.height
            override fun a(x: Int, y: Int) = bits[x, y]
        }
    }
}

/** ZXing's BitMatrix as the code reads it: k its width, l its height, a(x, y) its get. */
interface QrMatrix {
    val k: Int
    val l: Int
    fun a(x: Int, y: Int): Boolean
}
