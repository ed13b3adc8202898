// Stands for Media3's ExoPlayer under an invented name (the editor's player).
package player

typealias Navigator = androidx.media3.exoplayer.ExoPlayer
