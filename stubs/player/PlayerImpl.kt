// Stands for Media3's Player under an invented name (the video player the gestures seek).
package player

typealias PlayerImpl = androidx.media3.common.Player
