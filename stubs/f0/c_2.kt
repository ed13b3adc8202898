// Stands for the shrunk name of Compose's Offset class (offsets passed as their packed Long value); calling it boxes a packed Offset.
package f0

import androidx.compose.ui.geometry.Offset

object c_2 {
    /** Offset(packed): x's float bits high, y's low, as Compose packs it (the packed constructor is internal). */
    operator fun invoke(packed: Long): Offset = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
}
