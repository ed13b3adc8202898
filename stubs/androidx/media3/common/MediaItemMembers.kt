// Stands for Media3's MediaItem fields under their shrunk names: b = localConfiguration, and LocalConfiguration's e = imageDurationMs.
package androidx.media3.common

/** localConfiguration. */
val MediaItem.b: MediaItem.LocalConfiguration? get() = localConfiguration

/** imageDurationMs. */
val MediaItem.LocalConfiguration.e: Long get() = imageDurationMs
