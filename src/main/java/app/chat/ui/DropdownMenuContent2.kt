/*
 * Builds attachment and channel menu controls from two callbacks and one shared expanded state,
 * choosing what to emit by kind. The button form opens a DropdownMenu whose content is a second
 * instance with kind 0, given the same callbacks and state, so the button, the item clicks and
 * dismissal all steer that one state. Each item click closes the menu first and then runs its
 * callback. Item labels and icons come from lambdas held in ChatIconCache or ChatToolbarCache.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.drawing.LocaleStrings.translate as localized
import app.ui3.ColorSchemeTokens.iconColor as iconTint
import app.ui3.ColorSchemeTokens.surface as menuContainerColor

// 0 — пункты меню вложений, 1 — кнопка вложений со своим меню, иначе — пункты меню канала
class DropdownMenuContent2(val onFirst: () -> Unit, val onSecond: () -> Unit, val expanded: MutableState<Boolean>, val kind: Int) {
    /**
     * Reorders the arguments and fixes kind to 1, so this constructor always yields the attach
     * button.
     */
    constructor(expanded: MutableState<Boolean>, onFirst: () -> Unit, onSecond: () -> Unit) : this(onFirst, onSecond, expanded, 1)

    /**
     * Kind 0 and the default branch emit bare DropdownMenuItems into the caller's layout, so they
     * are meant to run inside a DropdownMenu content block.
     */
    @Composable operator fun invoke(scope: Any) { when (kind) {
        // Keyed on onFirst, remember reuses the same click lambda across recompositions until the
        // callback changes; the menu is closed before the action runs.
        0 -> { val f=remember(onFirst){{ expanded.value = false; onFirst() }}
            DropdownMenuItem(text = ChatIconCache.photoIconCache as @Composable () -> Unit, onClick = f, leadingIcon = ChatIconCache.imageIconCache as @Composable () -> Unit)
            val s=remember(onSecond){{ expanded.value = false; onSecond() }}
            DropdownMenuItem(text = ChatIconCache.fileLabelCache as @Composable () -> Unit, onClick = s, leadingIcon = ChatIconCache.fileIconCache as @Composable () -> Unit) }
        // This remember has no keys, so the lambda from the first composition is kept and keeps
        // writing to the expanded state captured then.
        1 -> Box(modifier = Modifier.size(42.dp).clip(CircleShape).clickable(onClick = remember { { expanded.value = true } }),
                contentAlignment = Alignment.Center) {
                // The paper-clip icon is turned 45 degrees, and its content description goes
                // through localized.
                Icon(Icons.Outlined.AttachFile, localized("Прикрепить"),
                    modifier = Modifier.size(25.dp).graphicsLayer { rotationZ = 45f }, tint = iconTint())
                // The menu is shown while expanded is true; a tap outside sets it back to false.
                DropdownMenu(expanded = expanded.value, onDismissRequest = remember { { expanded.value = false } },
                    containerColor = menuContainerColor()) { DropdownMenuContent2(onFirst, onSecond, expanded, 0)(this) } }
        else -> { val f=remember(onFirst){{ expanded.value = false; onFirst() }}
            // Uses the same close-then-call pattern as kind 0, with the search and clear-history
            // entries from ChatToolbarCache.
            DropdownMenuItem(text = ChatToolbarCache.searchLabelLambda as @Composable () -> Unit, onClick = f, leadingIcon = ChatToolbarCache.searchIconLambda as @Composable () -> Unit)
            val s=remember(onSecond){{ expanded.value = false; onSecond() }}
            DropdownMenuItem(text = ChatToolbarCache.clearHistoryLabelLambda as @Composable () -> Unit, onClick = s, leadingIcon = ChatToolbarCache.cleaningIconLambda as @Composable () -> Unit) } } }
}
