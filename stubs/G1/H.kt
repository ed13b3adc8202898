// Stands for the shrunk name of Media3's Util: F(ms) = msToUs.
package G1

import androidx.media3.common.util.Util

object H {
    /** Util.msToUs(timeMs). */
    @JvmStatic
    fun F(timeMs: Long): Long = Util.msToUs(timeMs)
}
