// Stands for the shrunk name of Media3's ExoPlayer interface.
package N1

typealias q_2 = androidx.media3.exoplayer.ExoPlayer
