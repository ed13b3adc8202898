// Stands for the shrunk scale of Compose's DrawTransform (u: scaleX, scaleY, packed pivot); Kotlin users import S4.u.
package S4

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawTransform

/** scale(scaleX, scaleY, pivot), the pivot packed as Compose packs an Offset. */
fun DrawTransform.u(scaleX: Float, scaleY: Float, pivot: Long) =
    scale(scaleX, scaleY, Offset(Float.fromBits((pivot shr 32).toInt()), Float.fromBits(pivot.toInt())))
