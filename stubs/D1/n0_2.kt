// Stands for the shrunk name of Media3's VideoSize, with its fields a (width), b (height) and c (pixelWidthHeightRatio); Kotlin users import them (import D1.*).
package D1

import androidx.media3.common.VideoSize

typealias n0_2 = VideoSize

/** width. */
val VideoSize.a: Int get() = width

/** height. */
val VideoSize.b: Int get() = height

/** pixelWidthHeightRatio. */
val VideoSize.c: Float get() = pixelWidthHeightRatio
