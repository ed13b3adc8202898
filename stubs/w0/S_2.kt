// Stands for the shrunk name of Compose's Placeable.PlacementScope statics: f is placeRelative$default, d place$default (zIndex at its default).
package w0

import androidx.compose.ui.layout.Placeable

object S_2 {
    /** with(scope) { placeable.placeRelative(x, y) }. */
    @JvmStatic
    fun f(scope: Placeable.PlacementScope, placeable: Placeable, x: Int, y: Int) = with(scope) { placeable.placeRelative(x, y) }

    /** with(scope) { placeable.place(x, y) }. */
    @JvmStatic
    fun d(scope: Placeable.PlacementScope, placeable: Placeable, x: Int, y: Int) = with(scope) { placeable.place(x, y) }
}
