package app.chat.ui

import androidx.compose.ui.layout.Placeable

// первый — в начало, второй — правым краем к x на высоте y
class TwoChildPlacement(val first: Placeable, val second: Placeable, val x: Int, val y: Int) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(v: Placeable.PlacementScope) { with(v) {
        // The second child's right edge lands on x, so x minus width can be negative when that
        // child is wider.
        first.place(0, 0); second.place(x - second.width, y) } }
}
