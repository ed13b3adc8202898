// Stands for Compose UI's VectorKt.DefaultFillType (PathFillType.NonZero) under an invented holder, as the packed Int the inlined icon builders read.
package app.vector

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.DefaultFillType

object VectorDefaults {
    /** DefaultFillType, packed (0 NonZero, 1 EvenOdd). */
    @JvmField
    val defaultFillType: Int = if (DefaultFillType == PathFillType.EvenOdd) 1 else 0
}
