// Stands for the shrunk fields of Media3's VideoSize: a (width), b (height) and c (pixelWidthHeightRatio); Kotlin users import them (import D1.*).
package D1

import androidx.media3.common.VideoSize

/** width. */
val VideoSize.a: Int get() = width

/** height. */
val VideoSize.b: Int get() = height

/** pixelWidthHeightRatio. */
val VideoSize.c: Float get() = pixelWidthHeightRatio
