package app.chat.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class DropdownMenuContent(
    private val onFirstClick: () -> kotlin.Unit,
    private val hideSecondItem: Boolean,
    private val onSecondClick: () -> kotlin.Unit,
    private val onThirdClick: () -> kotlin.Unit,
    private val recipientsInput: MutableState<Set<String>>,
    private val isMobile: Boolean,
) {
@Composable
operator fun invoke(scope: ColumnScope) {
    DropdownMenuItem(
        text = MessageMenuItems.firstText,
        onClick = remember(onFirstClick) { MenuItemClick(onFirstClick, recipientsInput, 2) },
        leadingIcon = MessageMenuItems.firstIcon,
    )
    // When hideSecondItem is true, the second item is left out entirely rather than disabled.
    if (!hideSecondItem) {
        DropdownMenuItem(
            text = { MenuItemPart(0, isMobile)() },
            onClick = remember(onSecondClick) { MenuItemClick(onSecondClick, recipientsInput, 3) },
            leadingIcon = { MenuItemPart(1, isMobile)() },
        )
    }
    DropdownMenuItem(
        text = MessageMenuItems.thirdText,
        onClick = remember(onThirdClick) { MenuItemClick(onThirdClick, recipientsInput, 4) },
        leadingIcon = MessageMenuItems.thirdIcon,
    )
}
}
