/*
 * Places the three measured pieces of a message overlay. The bubble goes at the given x and
 * animated y, reactions just above it and the menu just below, each separated by gap.
 */
package app.chat.ui

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal class MessageLayoutPlacer(
    val reactions: Placeable,
    val message: UiMessage,
    val constraints: Constraints,
    val horizontalPadding: Int,
    val messageY: Int,
    val gap: Int,
    val bubble: Placeable,
    val messageX: Int,
    val menu: Placeable,
    val measureScope: MeasureScope,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // For own messages, reactions and menu align to the right edge minus padding. Otherwise
        // they start at the left padding, and the menu is indented a further 8dp. The bubble's x
        // does not depend on this side.
        val mine = message.mine
        // Own messages are aligned to the right edge
        val reactionsX = if (mine) {
            constraints.maxWidth - reactions.width - horizontalPadding
        } else {
            horizontalPadding
        }
        with(scope) {
            reactions.place(reactionsX, messageY - gap - reactions.height)

            bubble.place(messageX, messageY)

            val menuX = if (mine) {
                constraints.maxWidth - menu.width - horizontalPadding
            } else {
                with(measureScope) { 8.dp.roundToPx() } + horizontalPadding
            }
            menu.place(menuX, messageY + bubble.height + gap)
        }
    }
}
