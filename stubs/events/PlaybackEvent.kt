// Stands for Compose's PointerInputScope under an invented name (the player's tap gestures run in it).
package events

typealias PlaybackEvent = androidx.compose.ui.input.pointer.PointerInputScope
