// Stands for the shrunk name of Media3's VideoSize.
package D1

import androidx.media3.common.VideoSize

typealias n0_2 = VideoSize
