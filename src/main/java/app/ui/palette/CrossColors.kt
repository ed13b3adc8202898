package app.ui.palette

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp

/**
 * The two ends of the red gradient the animated cross is stroked and lit with (IconDrawer), as
 * packed colour values (the app's error red into a lighter red), and the point-on-a-stroke helper
 * it draws each arm with.
 */
object CrossColors {
    @JvmField
    val start: Long = androidx.compose.ui.graphics.Color(0xFFE5484D).value.toLong()

    @JvmField
    val end: Long = androidx.compose.ui.graphics.Color(0xFFFF7A7E).value.toLong()

    /** The point [fraction] of the way from [start] to [stop]; offsets are packed (x high, y low). */
    @JvmStatic
    fun lerpOffset(start: Long, stop: Long, fraction: Float): Long =
        lerp(unpack(start), unpack(stop), fraction).let {
            (it.x.toRawBits().toLong() shl 32) or (it.y.toRawBits().toLong() and 0xFFFFFFFFL)
        }

    private fun unpack(packed: Long) = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
}
