// Stands for Compose foundation's Orientation under an invented name.
package app.util

typealias DragAxis = androidx.compose.foundation.gestures.Orientation
