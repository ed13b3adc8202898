// Stands for Compose foundation's DraggableState under an invented name.
package app.util

typealias DragState = androidx.compose.foundation.gestures.DraggableState
