// Stands for the shrunk members of Compose's LayoutCoordinates; Kotlin users import w0.*.
package w0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

/** localToWindow(relativeToLocal), offsets packed as Compose packs them (x's float bits high, y's low). */
fun LayoutCoordinates.h(relativeToLocal: Long): Long =
    localToWindow(Offset(Float.fromBits((relativeToLocal ushr 32).toInt()), Float.fromBits(relativeToLocal.toInt()))).let {
        (it.x.toRawBits().toLong() shl 32) or (it.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }
